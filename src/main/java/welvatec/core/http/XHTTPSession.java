package welvatec.core.http;

import org.apache.http.client.HttpClient;

/**
 * An HTTP session that creates method objects for making HTTP requests.
 */
public interface XHTTPSession {

    // Property key that enables self-signed certificates.
    public static final String ENABLE_SELF_SIGNED_CERTIFICATES = "welvatec.http.ssl.enable.self.signed.certificates";

    /**
     * Set the credentials used for HTTP basic authentication.
     */
    void setCredentials(String username, String password);

    /**
     * Clear out any cached credentials.
     */
    void clearCredentials();

    /**
     * @return A method object for the specified URI.
     */
    XHTTPMethod getMethod(String uri);

    /**
     * Clear out and reset any resources associated with this connection.
     */
    void clear();

    /**
     * Get the HttpClient Associated with Session
     *
     * @return HttpClient Object
     */
    HttpClient getHttpClient();

    /**
     * Get the host uri used by this session
     */
    public String getHostURI();


}
