package welvatec.core.http;

import java.util.HashMap;
import java.util.Map;

/**
 * HTTP status codes and their texts.
 */
public enum XHTTPStatus {

    SC_OK(200, "OK"),
    SC_CREATED(201, "Created"),
    SC_NO_CONTENT(204, "No Content"),
    SC_PARTIAL_CONTENT(206, "Partial Content"),
    SC_MULTI_STATUS(207, "Multi-Status"),
    SC_MOVED_TEMPORARILY(302, "Moved Temporarily"),
    SC_NOT_MODIFIED(304, "Not Modified"),
    SC_BAD_REQUEST(400, "Bad Request"),
    SC_UNAUTHORIZED(401, "Unauthorized"),
    SC_FORBIDDEN(403, "Forbidden"),
    SC_NOT_FOUND(404, "Not Found"),
    SC_METHOD_NOT_ALLOWED(405, "Method Not Allowed"),
    SC_CONFLICT(409, "Conflict"),
    SC_PRECONDITION_FAILED(412, "Precondition Failed"),
    SC_UNSUPPORTED_MEDIA_TYPE(415, "Unsupported Media Type"),
    SC_REQUESTED_RANGE_NOT_SATISFIABLE(416, "Requested Range Not Satisfiable"),
    SC_LOCKED(423, "Locked"),
    /**
     * Non-standard codes 470 and 499 share the same text, so getStatusText cannot tell them apart.
     */
    OSSO_LOGOUT(470, "Oracle SSO"),
    OSSO_LOGIN(499, "Oracle SSO"),
    SC_INTERNAL_SERVER_ERROR(500, "Internal Server Error"),
    SC_NOT_IMPLEMENTED(501, "Not Implemented"),
    SC_INSUFFICIENT_STORAGE(507, "Insufficient Storage"),
    /**
     * Codes that are not listed map to this entry through valueOf(int), which loses the original
     * number.
     */
    SC_UNKNOWN(599, "Unknown status code returned");

    private static final Map<Integer, XHTTPStatus> sMap = new HashMap<Integer, XHTTPStatus>();

    private final int fStatus;
    private final String fStatusText;

    static {

        // Initialize the HTTP status map.
        for(XHTTPStatus status : values()) {
            // Codes must be unique among the constants, because a duplicate code would replace the
            // earlier entry in the map.
            sMap.put(status.fStatus, status);
        }
    }

    /**
     * Constructor.
     */
    private XHTTPStatus(int status, String statusText) {
        fStatus = status;
        fStatusText = statusText;
    }

    /**
     * Return the HTTP status code associated with the current status object.
     */
    public int getStatus() {
        return fStatus;
    }

    /**
     * Return the HTTP status text associated with the current status object.
     */
    public String getStatusText() {
        return fStatusText;
    }

    /**
     * @return The status code and its associated text.
     */
    public String getStatusCodeAndText() {
        return Integer.toString(fStatus) + " " + fStatusText;
    }

    /**
     * @return Returns true if the status code is success code (the response was received successfully, understood, and
     * accepted).
     */
    public boolean isSuccess() {
        // This checks the 2xx range numerically. Among the listed constants, only the 2xx entries
        // are successes.
        return fStatus >= 200 && fStatus <= 299;
    }

    /**
     * @return The status for the given code, or SC_UNKNOWN if the code is not known.
     */
    public static XHTTPStatus valueOf(int status) {
        // This overloads the generated valueOf(String) and looks up by number. It never returns
        // null.
        XHTTPStatus retval = sMap.get(status);
        if(retval == null) {
            retval = SC_UNKNOWN;
        }
        return retval;
    }
}
