/*
 * Creates and holds one Apache HttpClient 4.x client per session, configured from persistent
 * properties. Those properties are read once into static fields when the class loads, together
 * with a single pooled connection manager that every session shares. Each session keeps its own
 * parameters, cookie store and credentials, turns off redirects and retries, asks for gzip, and
 * unzips gzip responses. XHTTP41Method objects from getMethod run their requests through
 * executeMethod, which sends relative URIs to the configured host and absolute ones to their own
 * host. That method also records the host it used, so setCredentials scopes later credentials to
 * it.
 */
package welvatec.core.http.impl41;

import java.io.IOException;
import java.net.URI;

import org.apache.http.Header;
import org.apache.http.HeaderElement;
import org.apache.http.HttpEntity;
import org.apache.http.HttpHost;
import org.apache.http.HttpRequest;
import org.apache.http.HttpRequestInterceptor;
import org.apache.http.HttpResponse;
import org.apache.http.HttpResponseInterceptor;
import org.apache.http.auth.AuthScope;
import org.apache.http.auth.UsernamePasswordCredentials;
import org.apache.http.auth.params.AuthParams;
import org.apache.http.client.CookieStore;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.GzipDecompressingEntity;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.client.params.HttpClientParams;
import org.apache.http.client.protocol.ClientContext;
import org.apache.http.client.utils.URIUtils;
import org.apache.http.conn.params.ConnRouteParams;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.conn.ssl.TrustSelfSignedStrategy;
import org.apache.http.impl.client.BasicCookieStore;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.client.DefaultHttpRequestRetryHandler;
import org.apache.http.impl.conn.PoolingClientConnectionManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.protocol.HttpContext;

import welvatec.core.exceptions.XRuntimeException;
import welvatec.core.http.XHTTPSession;
import welvatec.core.log.XLog;
import welvatec.core.properties.XPersistentProperties;
import welvatec.core.properties.XPersistentPropertiesManager;
import welvatec.core.utils.XString;

public final class XHTTP41Session implements XHTTPSession {

    private static final XLog sLogger = XLog.getLogger();

    /**
     * These protocol settings are copied into the parameters of every session built afterwards.
     */
    private static String sDefaultContentCharSet;
    private static String sDefaultUserAgent;
    private static boolean sUseExpectContinue;
    private static int sSocketBufferSize;
    private static boolean sTcpNoDelay;
    private static int sSoTimeout; // milliseconds
    private static int sConnectionTimeout; // milliseconds
    /**
     * All sessions share this pool, so the per-route and total connection limits apply across
     * sessions, not within one.
     */
    private static PoolingClientConnectionManager sConnectionManager;

    static {
        // Runs once, at class load; an exception here surfaces as ExceptionInInitializerError and
        // leaves the class unusable.
        init();
    }

    private static void init() {
        XPersistentProperties props = XPersistentPropertiesManager.getInstance();
        // Becomes the pool's default per-route limit, while the next property caps connections
        // across all routes.
        int maxConnectionsPerHost = props.getInteger("welvatec.http.max.connections.per.host");
        int maxTotalConnections = props.getInteger("welvatec.http.max.total.connections");
        sDefaultContentCharSet = props.getString("welvatec.http.protocol.content-charset");
        sDefaultUserAgent = props.getString("welvatec.http.protocol.user-agent");
        sUseExpectContinue = props.getBoolean("welvatec.http.protocol.use-expect-continue");
        sSocketBufferSize = props.getSize("welvatec.http.protocol.socket-buffer-size");
        sTcpNoDelay = props.getBoolean("welvatec.http.protocol.tcp-no-delay");
        // The millisecond values are narrowed to int, as the HttpClient parameter setters require.
        sSoTimeout = (int) props.getMilliseconds("welvatec.http.protocol.so-timeout");
        sConnectionTimeout = (int) props.getMilliseconds("welvatec.http.protocol.connection-timeout");

        sConnectionManager = new PoolingClientConnectionManager();

        sConnectionManager.setDefaultMaxPerRoute(maxConnectionsPerHost);
        sConnectionManager.setMaxTotal(maxTotalConnections);

        // setup https
        boolean enableSelfSignedCertificates = props.getBoolean("welvatec.http.ssl.enable.self.signed.certificates", false);
        if (enableSelfSignedCertificates) {
            try {
                String httpsID = "https";
                Scheme https = sConnectionManager.getSchemeRegistry().get(httpsID);
                // Keeps the port of any https scheme already registered, and otherwise uses 443.
                int httpsPort = https == null ? 443 : https.getDefaultPort();
                // TrustSelfSignedStrategy also accepts chains made of a single self-signed
                // certificate; browser-compatible hostname checking still applies.
                https = new Scheme(httpsID, httpsPort,
                        new SSLSocketFactory(new TrustSelfSignedStrategy(),
                        SSLSocketFactory.BROWSER_COMPATIBLE_HOSTNAME_VERIFIER));
                // Replaces the https scheme in the shared registry, so the change affects every
                // session.
                sConnectionManager.getSchemeRegistry().register(https);
            }
            catch (Throwable ex) {
                throw new XRuntimeException("welvatec.http.CouldNotEnableSelfSignedCertificates", ex);
            }
        }

        sLogger.info("XHTTPSession parameters ..");
        sLogger.info("- Maximum Connections Per Host: {0,number,#}", maxConnectionsPerHost);
        sLogger.info("-    Maximum Total Connections: {0,number,#}", maxTotalConnections);
        sLogger.info("-     Enable Self Signed Certs: {0}", enableSelfSignedCertificates);
        sLogger.info("-     Protocol Content-Charset: {0}", sDefaultContentCharSet);
    }

    private DefaultHttpClient fClient;
    private HttpParams fParams;
    private CookieStore fCookieStore;
    private HttpHost fHost;
    // The host of the latest request, which is the host that a login challenge came from.
    private HttpHost fLastHost;

    public XHTTP41Session(String host, String proxyHost, int proxyPort) {
        try {
            fHost = URIUtils.extractHost(new URI(host));
            if (fHost == null) {
                // A URI with no host part, such as a bare name without a scheme, ends up here; the
                // catch below wraps this again as CouldNotSetupConnection.
                throw new XRuntimeException("welvatec.http.InvalidHost", host);
            }
            // Until the first request runs, credentials are scoped to the configured host.
            fLastHost = fHost;

            fCookieStore = new BasicCookieStore();

            // create basic HTTP params
            fParams = new BasicHttpParams();

            // Library defaults are loaded first so that the property-driven settings below
            // override them.
            DefaultHttpClient.setDefaultHttpParams(fParams);

            // turn off redirecting
            HttpClientParams.setRedirecting(fParams, false);

            // set proxy
            if (XString.isNotBlank(proxyHost)) {
                // A blank proxy host means direct connections, and proxyPort is then ignored.
                ConnRouteParams.setDefaultProxy(fParams, new HttpHost(proxyHost, proxyPort));
            }

            HttpProtocolParams.setContentCharset(fParams, sDefaultContentCharSet);
            HttpProtocolParams.setHttpElementCharset(fParams, sDefaultContentCharSet);
            AuthParams.setCredentialCharset(fParams, sDefaultContentCharSet);
            if (XString.isNotBlank(sDefaultUserAgent)) {
                HttpProtocolParams.setUserAgent(fParams, sDefaultUserAgent);
            }
            HttpProtocolParams.setUseExpectContinue(fParams, sUseExpectContinue);
            HttpConnectionParams.setSocketBufferSize(fParams, sSocketBufferSize);
            HttpConnectionParams.setTcpNoDelay(fParams, sTcpNoDelay);
            HttpConnectionParams.setSoTimeout(fParams, sSoTimeout); 
            HttpConnectionParams.setConnectionTimeout(fParams, sConnectionTimeout);

            // Each session owns its own client, but all of them draw connections from the one
            // static pool.
            fClient = new DefaultHttpClient(sConnectionManager, fParams);

            // use a handler that doesn't retry methods
            fClient.setHttpRequestRetryHandler(new DefaultHttpRequestRetryHandler(0, false));

            // add an interceptor for compression
            fClient.addRequestInterceptor(new HttpRequestInterceptor() {

                @Override
                public void process(final HttpRequest request, final HttpContext context) {
                    if (!request.containsHeader("Accept-Encoding")) {
                        request.addHeader("Accept-Encoding", "gzip");
                    }
                }
            });

            fClient.addResponseInterceptor(new HttpResponseInterceptor() {

                @Override
                public void process(final HttpResponse response, final HttpContext context) {
                    HttpEntity entity = response.getEntity();
                    // Responses without an entity, such as replies to HEAD or 204 responses, are
                    // skipped.
                    Header contentEncodingHeader = entity == null ? null : entity.getContentEncoding();
                    if (contentEncodingHeader != null) {
                        for (HeaderElement element : contentEncodingHeader.getElements()) {
                            if (element.getName().equalsIgnoreCase("gzip")) {
                                // The response's Content-Encoding header is kept, so
                                // getResponseContentEncoding still reports gzip.
                                response.setEntity(new GzipDecompressingEntity(response.getEntity()));
                                return;
                            }
                        }
                    }
                }

            });
        }
        catch (Throwable ex) {
            // Any failure during setup, including an invalid host, leaves the constructor through
            // this one exception type.
            throw new XRuntimeException("welvatec.http.CouldNotSetupConnection", ex);
        }
    }

    @Override
    public HttpClient getHttpClient() {
        return fClient;
    }

    @Override
    public String getHostURI() {
        return fHost.toURI();
    }

    @Override
    public void setCredentials(String userName, String userPassword) {
        // Scoped to the host of the most recent request, so after a call to an absolute URI on
        // another host, the credentials apply to that host instead; a second call for the same
        // scope replaces the first.
        fClient.getCredentialsProvider().setCredentials(
                new AuthScope(fLastHost.getHostName(), fLastHost.getPort()),
                new UsernamePasswordCredentials(userName, userPassword));
    }

    @Override
    public void clearCredentials() {
        fClient.getCredentialsProvider().clear();
    }

    @Override
    public XHTTP41Method getMethod(String path) {
        // Each call returns a new, independent method object bound to this session.
        return new XHTTP41Method(this, path);
    }

    @Override
    public void clear() {
        // Resets cookies and credentials only; the host, proxy and protocol settings stay as
        // built.
        fCookieStore.clear();
        clearCredentials();
    }

    /**
     * Package-private entry point used by XHTTP41Method for every request it sends.
     */
    HttpResponse executeMethod(HttpRequestBase method) throws IOException {
        HttpResponse retval;
        // A fresh context per request, but the session's shared cookie store is put in it, so
        // cookies carry across requests of this session and are never seen by other sessions.
        HttpContext httpContext = new BasicHttpContext();
        httpContext.setAttribute(ClientContext.COOKIE_STORE, fCookieStore);
        if (method.getURI().isAbsolute()) {
            if (sLogger.isTraceEnabled()) {
                sLogger.trace("Absolute url: {0}", method.getURI());
            }
            // Remembers the host of the absolute URI so that a later setCredentials answers a
            // challenge from that host.
            fLastHost = URIUtils.extractHost(method.getURI());
            retval = fClient.execute(method, httpContext);
        }
        else {
            if (sLogger.isTraceEnabled()) {
                sLogger.trace("Relative url: {0}, Host: {1}", method.getURI(), fHost.toHostString());
            }
            fLastHost = fHost;
            // A relative URI is resolved against the configured host, which is passed explicitly
            // as the target.
            retval = fClient.execute(fHost, method, httpContext);
        }
        return retval;
    }

}
