package welvatec.core.http;

import welvatec.core.annotations.XDisallowInstantiation;
import welvatec.core.http.impl41.XHTTP41Session;

/**
 * Creates XHTTPSession objects.
 */
@XDisallowInstantiation
public final class XHTTPSessionManager {

    private XHTTPSessionManager() {
    }

    /**
     * Get an instance of the Session object with specified host and no proxy
     * @param host
     */
    public static XHTTPSession getSession(final String host) {
        // A null proxy host with port 0 requests a session with no proxy.
        return getSession(host, null, 0);
    }

    /**
     * Get an instance of the HttpClientSession object with specified host, proxy and port
     * @param host
     * @param proxyHost
     * @param proxyPort
     */
    public static XHTTPSession getSession(final String host, final String proxyHost, final int proxyPort) {
        // A new session is created on every call, and sessions are never cached or shared.
        return new XHTTP41Session(host, proxyHost, proxyPort);
    }

}
