/*
 * Declares the client contract for talking to Welvatec servers over HTTP. It holds constant names
 * for HTTP methods, headers, query parameters and payload elements, plus getters and setters for
 * session and per-request identity values. It also declares typed and batched call entry points,
 * REST-style verbs that return an XHTTPStatus, and accessors for the response bytes and their
 * decoded result. Each verb comes in a URL form and a String form, with an optional body and
 * content type. Header names and query-parameter names are kept as separate constants, because
 * some identifiers have a header form and a parameter form.
 */
package welvatec.core.api;

import java.net.URL;
import java.util.List;

import welvatec.core.http.XHTTPHeader;
import welvatec.core.http.XHTTPSession;
import welvatec.core.http.XHTTPStatus;
import welvatec.core.id.XClientID;

/**
 * The XAPI interface represents a facade for an API client against Welvatec
 * servers.
 */
public interface XAPI
{
    /**
     * Upper-case HTTP method tokens; HTTP method names are case-sensitive, so these spellings must
     * stay exactly as they are.
     */
    String METHOD_OPTIONS = "OPTIONS";
    String METHOD_GET = "GET";
    String METHOD_POST = "POST";
    String METHOD_PUT = "PUT";
    String METHOD_PATCH = "PATCH";
    String METHOD_DELETE = "DELETE";
    String METHOD_HEAD = "HEAD";

    /**
     * Content-coding token for gzip, the value used with the Accept-Encoding and Content-Encoding
     * headers below.
     */
    String API_CONTENT_CODING_GZIP = "gzip";

    /**
     * HTTP treats header names case-insensitively, so a header received from a server may differ
     * in case from these constants.
     */
    String API_HEADER_ACCEPT = "Accept";
    String API_HEADER_ACCEPT_ENCODING = "Accept-Encoding";
    String API_HEADER_ACCEPT_LANGUAGE = "Accept-Language";
    String API_HEADER_RANGE = "Range";
    String API_HEADER_ACCEPT_RANGES = "Accept-Ranges";

    String API_HEADER_CONTENT_TYPE = "Content-Type";
    String API_HEADER_CONTENT_LENGTH = "Content-Length";
    String API_HEADER_CONTENT_ENCODING = "Content-Encoding";
    String API_HEADER_CONTENT_RANGE = "Content-Range";
    String API_HEADER_CONTENT_DISPOSITION = "Content-Disposition";
    String API_HEADER_CONTENT_DURATION = "X-Content-Duration";
    String API_HEADER_CONTENT_TYPE_OPTIONS = "X-Content-Type-Options";

    String API_HEADER_LOCATION = "Location";
    String API_HEADER_LAST_MODIFIED = "Last-Modified";
    String API_HEADER_ETAG = "ETag";

    /**
     * CORS header names: the Allow, Expose and Max-Age names belong in responses, while Origin and
     * the two Request names are sent by a browser, the Request ones in a preflight OPTIONS
     * request.
     */
    String API_HEADER_CORS_ACCESS_CONTROL_ALLOW_CREDENTIALS = "Access-Control-Allow-Credentials";
    String API_HEADER_CORS_ACCESS_CONTROL_ALLOW_HEADERS = "Access-Control-Allow-Headers";
    String API_HEADER_CORS_ACCESS_CONTROL_ALLOW_METHODS = "Access-Control-Allow-Methods";
    String API_HEADER_CORS_ACCESS_CONTROL_ALLOW_ORIGIN = "Access-Control-Allow-Origin";
    String API_HEADER_CORS_ACCESS_CONTROL_EXPOSE_HEADERS = "Access-Control-Expose-Headers";
    String API_HEADER_CORS_ACCESS_CONTROL_MAX_AGE = "Access-Control-Max-Age";
    String API_HEADER_CORS_ACCESS_CONTROL_REQUEST_HEADERS = "Access-Control-Request-Headers";
    String API_HEADER_CORS_ACCESS_CONTROL_REQUEST_METHOD = "Access-Control-Request-Method";
    String API_HEADER_CORS_ORIGIN = "Origin";

    /**
     * Conditional request headers that pair with the Last-Modified and ETag values above; when
     * they match, an HTTP server may answer 304 Not Modified without a body.
     */
    String API_HEADER_IF_MODIFIED_SINCE = "If-Modified-Since";
    String API_HEADER_IF_NONE_MATCH = "If-None-Match";

    /**
     * Welvatec-specific headers carry the X-Welvatec prefix to keep them apart from standard header
     * names.
     */
    String API_HEADER_DELEGATE_FOR = "X-Welvatec-Delegate-For";
    /**
     * The header and parameter constants for this value use the same name, so either form carries
     * an identical key.
     */
    String API_HEADER_WELVATEC_AGENT = "X-Welvatec-Agent";
    String API_PARAMETER_WELVATEC_AGENT = "X-Welvatec-Agent";

    String API_HEADER_API_VERSION = "X-Welvatec-APIVersion";

    String API_HEADER_BC_SERIAL = "X-Welvatec-BCSerial";
    String API_PARAMETER_BC_SERIAL = "X-Welvatec-BCSerial";
    String API_HEADER_BC_YIELD = "X-Welvatec-BCYield";
    String API_HEADER_CLIENT_ID = "X-Welvatec-ClientID";
    String API_PARAMETER_CLIENT_ID = "X-Welvatec-ClientID";
    /**
     * Unlike the client ID, the random and window IDs use one-letter parameter names, so their
     * query form differs from their header form.
     */
    String API_HEADER_RANDOM_ID = "X-Welvatec-RandomID";
    String API_PARAMETER_RANDOM_ID = "R";
    String API_HEADER_WINDOW_ID = "X-Welvatec-WindowID";
    String API_PARAMETER_WINDOW_ID = "W";
    String API_HEADER_BC_MESSAGES = "X-Welvatec-BCMessages";
    String API_HEADER_VERSION_ID = "X-Welvatec-Version-ID";
    String API_HEADER_FORCE_LANGUAGE = "X-Welvatec-ForceLanguage";
    String API_HEADER_DOCUMENT_NAME = "X-Welvatec-DocumentName";
    String API_HEADER_DOCUMENT_VERSION_NUMBER = "X-Welvatec-DocumentVersionNumber";

    String REQUEST_ELEMENT_NAME = "request";
    String REQUESTS_ELEMENT_NAME = "requests";
    String RESPONSE_ELEMENT_NAME = "response";
    String MESSAGES_ELEMENT_NAME = "messages";

    /**
     * The four-argument form adds an HTTP proxy host and port to the same server and context pair.
     */
    void setSession(String server, String context);
    void setSession(String server, String context, String httpProxyHost, int httpProxyPort);
    XHTTPSession getSession();
    String getContext();

    XClientID getClientID();
    void setClientID(XClientID clientID);
    void setClientID(long clientID);

    String getRandomID();
    void setRandomID(String random);

    String getWelvatecAgent();
    void setWelvatecAgent(String agent);

    String getAcceptLanguage();
    void setAcceptLanguage(String language);

    String getAcceptEncoding();
    void setAcceptEncoding(String coding);

    List<XHTTPHeader> getHeaders();
    void setRequestHeader(String headerName, String headerValue);

    void setProtocolXML(boolean protocolXML);

    <T extends XAPIInterface.Server> T call(Class<T> type);

    /**
     * Batched call: the varargs and List overloads accept the same XAPIPackage sequence and return
     * the results as an Object array.
     */
    Object[] call(XAPIPackage... packages);

    Object[] call(List<XAPIPackage> packages);

    void connect(String username, String password);
    void disconnect();

    /**
     * The GET overloads take no body, only a target and an optional content type.
     */
    XHTTPStatus get(URL url);
    XHTTPStatus get(URL url, String contentType);
    XHTTPStatus get(String file);
    XHTTPStatus get(String file, String contentType);

    /**
     * Each body-carrying verb has six overloads: a URL or String target, combined with no body, a
     * body, or a body with a content type.
     */
    XHTTPStatus post(URL url);
    XHTTPStatus post(URL url, Object body);
    XHTTPStatus post(URL url, Object body, String contentType);
    XHTTPStatus post(String file);
    XHTTPStatus post(String file, Object body);
    XHTTPStatus post(String file, Object body, String contentType);

    XHTTPStatus put(URL url);
    XHTTPStatus put(URL url, Object body);
    XHTTPStatus put(URL url, Object body, String contentType);
    XHTTPStatus put(String file);
    XHTTPStatus put(String file, Object body);
    XHTTPStatus put(String file, Object body, String contentType);

    XHTTPStatus patch(URL url);
    XHTTPStatus patch(URL url, Object body);
    XHTTPStatus patch(URL url, Object body, String contentType);
    XHTTPStatus patch(String file);
    XHTTPStatus patch(String file, Object body);
    XHTTPStatus patch(String file, Object body, String contentType);

    /**
     * DELETE also accepts a body here, which HTTP permits although the standard gives it no
     * defined meaning.
     */
    XHTTPStatus delete(URL url);
    XHTTPStatus delete(URL url, Object body);
    XHTTPStatus delete(URL url, Object body, String contentType);
    XHTTPStatus delete(String file);
    XHTTPStatus delete(String file, Object body);
    XHTTPStatus delete(String file, Object body, String contentType);

    /**
     * The result is available untyped, cast to one class, or as a typed list.
     */
    Object getResult();
    <T> T getResult(Class<T> resultClass);
    <T> List<T> getResultList(Class<T> resultClass);

    /**
     * Raw response access: the content type as a string and the body as a byte array.
     */
    String getResponseContentType();
    byte[] getResponseBytes();
}
