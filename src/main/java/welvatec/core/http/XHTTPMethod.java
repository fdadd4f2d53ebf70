package welvatec.core.http;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

/**
 * An HTTP method that performs requests and gives access to the response.
 */
public interface XHTTPMethod {

    /**
     * Performs a GET request.
     */
    XHTTPStatus get(String uri);

    /**
     * Performs a GET request with the given headers.
     */
    XHTTPStatus get(String uri, List<XHTTPHeader> headers);

    /**
     * Performs a POST request with the given parts.
     */
    XHTTPStatus post(List<XHTTPHeader> headers, List<XHTTPPart> body);

    /**
     * Performs a POST request with the given stream as body.
     */
    XHTTPStatus post(List<XHTTPHeader> headers, InputStream body, String fileName, long size, String md5);

    /**
     * Performs a POST request.
     */
    XHTTPStatus post(List<XHTTPHeader> headers, Object body, String contentType);

    /**
     * Performs a PUT request.
     */
    XHTTPStatus put(List<XHTTPHeader> headers, Object body, String contentType);

    /**
     * Performs a PATCH request.
     */
    XHTTPStatus patch(List<XHTTPHeader> headers, Object body, String contentType);

    /**
     * Performs a DELETE request.
     */
    XHTTPStatus delete(List<XHTTPHeader> headers, Object body, String contentType);

    /**
     * Close the underlying http connection.
     */
    void close();

    /**
     * @return The content length of the response.
     */
    int getResponseContentLength();

    /**
     * @return The content type of the response.
     */
    String getResponseContentType();

    /**
     * @return The content encoding of the response.
     */
    String getResponseContentEncoding();

    /**
     * @return The specified response header. Returns null if there is no header with the specified name.
     */
    String getResponseHeader(String name);

    /**
     * Returns the response body of the HTTP method.
     *
     * @return byte[] - response body.
     */
    byte[] getResponseBody() throws IOException;


    /**
     * @return The body of the underlying HTTP method.
     */
    InputStream getResponseBodyAsStream();

    /**
     * Returns the response body of the HTTP method as a String.
     *
     * @return String - response body.
     */
    String getResponseBodyAsString();

    /**
     * Abort this HTTP request.
     */
    void abort();

}
