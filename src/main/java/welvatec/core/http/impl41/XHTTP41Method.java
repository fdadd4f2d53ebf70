/*
 * Sends one HTTP request at a time through Apache HttpClient 4.x on behalf of a session, and keeps
 * the last response so it can be read afterwards. Each request method first calls close() to drop
 * any earlier request. It then builds a GET, POST, PUT, PATCH or DELETE request on the stored path
 * and copies the caller's headers onto it. It hands the request to the owning session's
 * executeMethod, which chooses the target host and supplies the cookie store. The response lands
 * in fResponse, where the getResponse... accessors read its headers and body, so one of the
 * request methods must have completed first. Failures come back as XRuntimeException, or for some
 * verbs as XConnectionLostException when the connection is refused.
 */
package welvatec.core.http.impl41;

import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.util.List;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpEntityEnclosingRequestBase;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpPut;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.InputStreamEntity;
import org.apache.http.entity.StringEntity;
import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.ContentBody;
import org.apache.http.entity.mime.content.InputStreamBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.util.EntityUtils;

import welvatec.core.api.XAPIInputStream;
import welvatec.core.exceptions.XConnectionLostException;
import welvatec.core.exceptions.XException;
import welvatec.core.exceptions.XRuntimeException;
import welvatec.core.http.XHTTPHeader;
import welvatec.core.http.XHTTPMethod;
import welvatec.core.http.XHTTPPart;
import welvatec.core.http.XHTTPStatus;
import welvatec.core.io.XStreams;
import welvatec.core.log.XLog;
import welvatec.core.utils.XCharset;
import welvatec.core.utils.XString;

/**
 * This HTTP method wraps/converts to the underneath implementation.
 */
public final class XHTTP41Method implements XHTTPMethod {

    /**
     * Shared by all instances; request and response dumps are written only when debug logging is
     * enabled, so normal runs skip building them.
     */
    private static final XLog sLogger = XLog.getLogger();

    /**
     * Set at the start of each request method and cleared again by close(); abort() leaves it set.
     */
    private HttpRequestBase fMethod; // is null when not in use
    /**
     * Owning session, which executes every request and provides the host URI printed in debug
     * logging.
     */
    private XHTTP41Session fSession;
    /**
     * Used verbatim as the request URI and may be relative; GET and the stream POST append the
     * query string with no separator, so any '?' must already be in one of the two strings.
     */
    private String fPathInfo;
    /**
     * Not cleared by close(), so the accessors keep reading the most recent response until the
     * next request replaces it.
     */
    private HttpResponse fResponse;

    /**
     * Package-private; instances come from XHTTP41Session.getMethod, which passes itself and the
     * path.
     */
    XHTTP41Method(XHTTP41Session session, String pathInfo) {
        fMethod = null; // default to nothing
        fSession = session;
        fPathInfo = pathInfo;
    }

    // ------------------------------------------------------------------------
    // XHTTPMethod interface
    // ------------------------------------------------------------------------

    @Override
    public XHTTPStatus get(String queryString) {
        // Passing null headers is allowed, because setRequestHeaders skips a null list.
        return get(queryString, null);
    }

    @Override
    public XHTTPStatus get(String queryString, List<XHTTPHeader> headers) {
        // Aborts a request left over from an earlier call on this instance so its connection is
        // released before a new request is built.
        close();
        try {
            // A null, empty or whitespace-only query adds nothing; for example path "/api/items"
            // with "?id=7" gives "/api/items?id=7".
            fMethod = new HttpGet(fPathInfo + (XString.isNotBlank(queryString) ? queryString : ""));
            setRequestHeaders(headers);
            fResponse = fSession.executeMethod(fMethod);
            if (sLogger.isDebugEnabled()) {
                logRequestInfo();
                logResponseInfo();
            }
            // Only the status is returned; the body stays unread in fResponse for the accessors.
            return XHTTPStatus.valueOf(fResponse.getStatusLine().getStatusCode());
        }
        catch (Throwable ex) {
            // fMethod is still null here only when building the request itself failed, since
            // close() cleared it just before.
            if (fMethod != null) {
                fMethod.abort();
            }
            throw new XRuntimeException("welvatec.http.CouldNotGET", ex);
        }
    }

    // only supports String and XAPIInputStream types
    @Override
    public XHTTPStatus post(List<XHTTPHeader> headers, List<XHTTPPart> partValues) {
        // Builds a multipart body with one part per entry of partValues, in list order.
        close();
        try {
            fMethod = new HttpPost(fPathInfo);
            setRequestHeaders(headers);

            // Kept parallel to partValues: index i holds the body built for the i-th part.
            ContentBody[] parts = new ContentBody[partValues.size()];
            // BROWSER_COMPATIBLE mode writes only the minimal per-part headers, as a browser form
            // upload does.
            MultipartEntity entity = new MultipartEntity(HttpMultipartMode.BROWSER_COMPATIBLE);
            for (int i = 0; i < partValues.size(); i++) {
                XHTTPPart part = partValues.get(i);
                String name = part.getName();
                Object value = part.getValue();
                if (value instanceof String) {
                    // String parts are always encoded as UTF-8, whatever content charset the
                    // session is configured with.
                    parts[i] = new StringBody((String) value, XCharset.UTF_8);
                }
                else if (value instanceof XAPIInputStream) {
                    // Stream parts are sent as application/octet-stream, with the stream's own
                    // file name as the part's filename.
                    parts[i] = new InputStreamBody((XAPIInputStream) value, "application/octet-stream",
                            ((XAPIInputStream) value).getFileName());
                }
                else {
                    // A part whose value is null fails on getClass() with a NullPointerException;
                    // either way the error is caught below and wrapped as CouldNotPOST.
                    throw new XException("welvatec.http.UnknownPOSTPart", value.getClass().getName());
                }
                // Parts are appended, so several parts may share one name.
                entity.addPart(name, parts[i]);
            }
            ((HttpPost) fMethod).setEntity(entity);

            fResponse = fSession.executeMethod(fMethod);
            if (sLogger.isDebugEnabled()) {
                logRequestInfo();
                logResponseInfo();
            }
            return XHTTPStatus.valueOf(fResponse.getStatusLine().getStatusCode());
        }
        catch (java.net.ConnectException ex) {
            throw new XConnectionLostException(ex);
        }
        catch (Throwable ex) {
            throw new XRuntimeException("welvatec.http.CouldNotPOST", ex);
        }
        finally {
            // close the streams
            for (XHTTPPart part : partValues) {
                // Runs after success and after failure alike, so every stream part is closed and
                // cannot be reused by the caller.
                Object value = part.getValue();
                if (value instanceof XAPIInputStream) {
                    XStreams.close((XAPIInputStream) value);
                }
            }
        }
    }

    @Override
    public XHTTPStatus post(List<XHTTPHeader> headers, InputStream inputStream, String mimeType,
            long length, String queryString) {
        // Sends the stream as the raw request body, with the given MIME type as Content-Type.
        close();
        try {
            fMethod = new HttpPost(fPathInfo + (XString.isNotBlank(queryString) ? queryString : ""));
            setRequestHeaders(headers);

            // The length is passed through unchanged; HttpClient treats a negative length as
            // unknown and then sends the body chunked.
            InputStreamEntity entity = new InputStreamEntity(inputStream, length);
            entity.setContentType(mimeType);
            ((HttpPost) fMethod).setEntity(entity);

            fResponse = fSession.executeMethod(fMethod);
            if (sLogger.isDebugEnabled()) {
                logRequestInfo();
                logResponseInfo();
            }
            return XHTTPStatus.valueOf(fResponse.getStatusLine().getStatusCode());
        }
        catch (Throwable ex) {
            if (fMethod != null) {
                fMethod.abort();
            }
            throw new XRuntimeException("welvatec.http.CouldNotPOST", ex);
        }
        finally { // close the streams
            // The caller's stream is always closed here, even when the request failed.
            XStreams.close(inputStream);
        }
    }

    /**
     * Content may be a String, an XAPIInputStream, or null, in which case the POST is sent without
     * a body.
     */
    @Override
    public XHTTPStatus post(List<XHTTPHeader> headers, Object content, String mimeType) {
        close();
        try {
            fMethod = new HttpPost(fPathInfo);
            setRequestHeaders(headers);

            if (content != null) {
                // For example, a mimeType of "application/json" yields a Content-Type of
                // "application/json; charset=UTF-8".
                if (content instanceof String) {
                    ((HttpPost) fMethod).setEntity(new StringEntity(
                            (String) content, ContentType.create(mimeType, XCharset.UTF_8)));
                }
                else if (content instanceof XAPIInputStream) {
                    // The declared length comes from the stream itself rather than from a
                    // parameter.
                    InputStreamEntity entity = new InputStreamEntity(
                            (XAPIInputStream) content, ((XAPIInputStream) content).getLength());
                    entity.setContentType(mimeType);
                    ((HttpPost) fMethod).setEntity(entity);
                }
                else {
                    // Thrown inside the try, so the catch below wraps it in CouldNotPOST.
                    throw new XException("welvatec.http.UnknownPOSTPart", content.getClass().getName());
                }
            }

            fResponse = fSession.executeMethod(fMethod);
            if (sLogger.isDebugEnabled()) {
                logRequestInfo();
                logResponseInfo();
            }
            return XHTTPStatus.valueOf(fResponse.getStatusLine().getStatusCode());
        }
        catch (Throwable ex) {
            if (fMethod != null) {
                fMethod.abort();
            }
            throw new XRuntimeException("welvatec.http.CouldNotPOST", ex);
        }
        finally { // close the stream
            // instanceof is false for null, so a null or String body needs no closing.
            if (content instanceof XAPIInputStream) {
                XStreams.close((XAPIInputStream) content);
            }
        }
    }

    /**
     * Builds the body the same way as post(headers, content, mimeType), but sends PUT and reports
     * a refused connection as XConnectionLostException.
     */
    @Override
    public XHTTPStatus put(List<XHTTPHeader> headers, Object content, String mimeType) {
        close();
        try {
            fMethod = new HttpPut(fPathInfo);
            setRequestHeaders(headers);

            if (content != null) {
                if (content instanceof String) {
                    ((HttpPut) fMethod).setEntity(new StringEntity(
                            (String) content, ContentType.create(mimeType, XCharset.UTF_8)));
                }
                else if (content instanceof XAPIInputStream) {
                    InputStreamEntity entity = new InputStreamEntity(
                            (XAPIInputStream) content, ((XAPIInputStream) content).getLength());
                    entity.setContentType(mimeType);
                    ((HttpPut) fMethod).setEntity(entity);
                }
                else {
                    throw new XException("welvatec.http.UnknownBodyType", content.getClass().getName());
                }
            }

            fResponse = fSession.executeMethod(fMethod);
            if (sLogger.isDebugEnabled()) {
                logRequestInfo();
                logResponseInfo();
            }
            return XHTTPStatus.valueOf(fResponse.getStatusLine().getStatusCode());
        }
        catch (java.net.ConnectException ex) {
            throw new XConnectionLostException(ex);
        }
        catch (Throwable ex) {
            throw new XRuntimeException("welvatec.http.CouldNotPUT", ex);
        }
        finally { // close the stream
            if (content instanceof XAPIInputStream) {
                XStreams.close((XAPIInputStream) content);
            }
        }
    }

    @Override
    public XHTTPStatus patch(List<XHTTPHeader> headers, Object content, String mimeType) {
        close();
        try {
            // Uses the nested PATCH request class so that a body can be attached.
            fMethod = new LocalHttpPatch(fPathInfo);
            setRequestHeaders(headers);

            if (content != null) {
                if (content instanceof String) {
                    ((LocalHttpPatch) fMethod).setEntity(new StringEntity(
                            (String) content, ContentType.create(mimeType, XCharset.UTF_8)));
                }
                else if (content instanceof XAPIInputStream) {
                    InputStreamEntity entity = new InputStreamEntity(
                            (XAPIInputStream) content, ((XAPIInputStream) content).getLength());
                    entity.setContentType(mimeType);
                    ((LocalHttpPatch) fMethod).setEntity(entity);
                }
                else {
                    throw new XException("welvatec.http.UnknownPOSTPart", content.getClass().getName());
                }
            }

            fResponse = fSession.executeMethod(fMethod);
            if (sLogger.isDebugEnabled()) {
                logRequestInfo();
                logResponseInfo();
            }
            return XHTTPStatus.valueOf(fResponse.getStatusLine().getStatusCode());
        }
        catch (java.net.ConnectException ex) {
            throw new XConnectionLostException(ex);
        }
        catch (Throwable ex) {
            throw new XRuntimeException("welvatec.http.CouldNotPATCH", ex);
        }
    }

    /**
     * Minimal entity-enclosing request whose verb is PATCH, so it can carry a body like POST and
     * PUT.
     */
    private static class LocalHttpPatch extends HttpEntityEnclosingRequestBase {

        public LocalHttpPatch(final String uri) {
            super();
            // URI.create throws IllegalArgumentException for a malformed path; the calling method
            // catches it and wraps it.
            setURI(URI.create(uri));
        }

        @Override
        public String getMethod() {
            return "PATCH";
        }
    }

    @Override
    public XHTTPStatus delete(List<XHTTPHeader> headers, Object content, String mimeType) {
        close();
        try {
            // Uses the nested DELETE class, because it extends the entity-enclosing base and can
            // therefore carry a body.
            fMethod = new LocalHttpDelete(fPathInfo);
            setRequestHeaders(headers);

            if (content != null) {
                if (content instanceof String) {
                    ((LocalHttpDelete) fMethod).setEntity(new StringEntity(
                            (String) content, ContentType.create(mimeType, XCharset.UTF_8)));
                }
                else if (content instanceof XAPIInputStream) {
                    InputStreamEntity entity = new InputStreamEntity(
                            (XAPIInputStream) content, ((XAPIInputStream) content).getLength());
                    entity.setContentType(mimeType);
                    ((LocalHttpDelete) fMethod).setEntity(entity);
                }
                else {
                    throw new XException("welvatec.http.UnknownPOSTPart", content.getClass().getName());
                }
            }

            fResponse = fSession.executeMethod(fMethod);
            if (sLogger.isDebugEnabled()) {
                logRequestInfo();
                logResponseInfo();
            }
            return XHTTPStatus.valueOf(fResponse.getStatusLine().getStatusCode());
        }
        catch (java.net.ConnectException ex) {
            throw new XConnectionLostException(ex);
        }
        catch (Throwable ex) {
            throw new XRuntimeException("welvatec.http.CouldNotDELETE", ex);
        }
    }

    /**
     * Same shape as LocalHttpPatch, but with DELETE as the verb.
     */
    private static class LocalHttpDelete extends HttpEntityEnclosingRequestBase {

        public LocalHttpDelete(final String uri) {
            super();
            setURI(URI.create(uri));
        }

        @Override
        public String getMethod() {
            return "DELETE";
        }
    }

    /**
     * If an instance is collected without close(), any request still open is aborted then.
     */
    @Override
    protected void finalize() throws Throwable {
        try {
            close();
        }
        finally {
            super.finalize();
        }
    }

    /**
     * Can be called more than once; the second call finds fMethod null and does nothing.
     */
    @Override
    public void close() {
        if (fMethod != null) {
            fMethod.abort();
            fMethod = null;
        }
    }

    @Override
    public int getResponseContentLength() {
        // Returns -1 when the header is absent; the header text is parsed as a decimal int.
        String contentLengthStr = getResponseHeader("Content-Length");
        return contentLengthStr == null ? -1 : Integer.parseInt(contentLengthStr);
    }

    @Override
    public String getResponseContentType() {
        return getResponseHeader("Content-Type");
    }

    @Override
    public String getResponseContentEncoding() {
        return getResponseHeader("Content-Encoding");
    }

    @Override
    public String getResponseHeader(String name) {
        String retval = null;

        // Only the first header with that name is read, and HttpClient matches the name
        // case-insensitively.
        Header header = fResponse.getFirstHeader(name);
        if (header != null) {
            retval = header.getValue();
        }
        return retval;
    }

    @Override
    public byte[] getResponseBody() throws IOException {
        // Reads the whole body into memory and consumes the entity, so the stream and string
        // accessors cannot read it again.
        return EntityUtils.toByteArray(fResponse.getEntity());
    }

    @Override
    public InputStream getResponseBodyAsStream() {
        try {
            // A gzip response has already been unwrapped by the session's response interceptor, so
            // this stream yields decoded bytes.
            return fResponse.getEntity().getContent();
        }
        catch (Throwable ex) {
            throw new XRuntimeException("welvatec.http.CouldNotGetResponseBodyAsStream", ex);
        }
    }

    @Override
    public String getResponseBodyAsString() {
        try {
            // EntityUtils decodes using the charset in the response Content-Type, and falls back
            // to ISO-8859-1 when none is given.
            return EntityUtils.toString(fResponse.getEntity());
        }
        catch (Throwable ex) {
            throw new XRuntimeException("welvatec.http.CouldNotGetResponseString", ex);
        }
    }

    @Override
    public void abort() {
        if (fMethod != null) {
            fMethod.abort();
        }
    }

    // ------------------------------------------------------------------------
    // Private methods
    // ------------------------------------------------------------------------
    private void setRequestHeaders(List<XHTTPHeader> headers) {
        // A null list adds nothing; setHeader replaces earlier values, so if two entries share a
        // name the later one wins.
        if (headers != null) {
            for (XHTTPHeader header : headers) {
                fMethod.setHeader(header.getName(), header.getValue());
            }
        }
    }

    private void logRequestInfo() {
        // Called only after the request has run; the server line is printed only for relative
        // URIs, which the session sends to its configured host.
        sLogger.debug("Request {0}...", fMethod.getMethod());
        if (!fMethod.getURI().isAbsolute()) {
            sLogger.debug("-   Server: {0}", fSession.getHostURI());
        }
        sLogger.debug("-   URI: {0}", fMethod.getURI());
        for (Header header : fMethod.getAllHeaders()) {
            sLogger.debug("-   Header: {0}: {1}", header.getName(), header.getValue());
        }
    }

    private void logResponseInfo() {
        // Prints the numeric status, the full status line, and every response header.
        sLogger.debug("Response ...");
        sLogger.debug("-     Status: {0}", fResponse.getStatusLine().getStatusCode());
        sLogger.debug("- StatusLine: {0}", fResponse.getStatusLine().toString());
        for (Header header : fResponse.getAllHeaders()) {
            sLogger.debug("-     Header: {0}: {1}", header.getName(), header.getValue());
        }
    }
}
