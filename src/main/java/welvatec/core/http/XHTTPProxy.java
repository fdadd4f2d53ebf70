package welvatec.core.http;

import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.URI;
import java.net.URISyntaxException;

import welvatec.core.annotations.XDisallowInstantiation;
import welvatec.core.log.XLog;
import welvatec.core.properties.XPersistentPropertiesManager;
import welvatec.core.utils.XString;

/**
 * Provides the configured HTTP proxy settings.
 */
@XDisallowInstantiation
public final class XHTTPProxy {

    // The logger object.
    private final static XLog sLogger = XLog.getLogger();

    private XHTTPProxy() {
    }

    /**
     * @return The java.net.Proxy object to use to make HTTP connections.
     */
    public static Proxy getProxy() {

        // Get the proxy host.
        String proxyHost = getProxyHost();

        // Get the proxy port.
        int proxyPort = getProxyPort();

        Proxy proxy = null;

        // If there isn't a proxy host then a direct connection will be used.
        if(XString.isBlank(proxyHost)) {
            proxy = Proxy.NO_PROXY;
        }

        // If the proxy host has been specified then we'll use that.
        else {
            // The port is read even when the host is blank. It is used only when a host is
            // configured.
            proxy = new Proxy(Proxy.Type.HTTP, new InetSocketAddress(proxyHost, proxyPort));
        }

        return proxy;
    }

    /**
     * @return The java.net.Proxy object is returned if proxyEnabled is true or Proxy.NO_PROXY is returned if proxyEnabled is false.
     */
    public static Proxy getProxy(boolean proxyEnabled) {
        // When proxyEnabled is false, the configured host is never read.
        return (proxyEnabled ? getProxy() : Proxy.NO_PROXY);
    }

    /**
     * Get the proxy host.
     */
    public static String getProxyHost() {
        // A blank host turns off proxying in both getProxy and getProxyURI.
        return XPersistentPropertiesManager.getInstance().getString("welvatec.http.proxy.host");
    }

    /**
     * Get the proxy port.
     */
    public static int getProxyPort() {
        return XPersistentPropertiesManager.getInstance().getInteger("welvatec.http.proxy.port");
    }

    /**
     * Get the scheme to use for the proxy.
     * The default scheme to use is "http".
     */
    public static String getProxyScheme() {
        return "http";
    }

    /**
     * Get the PROXY URI.
     */
    public static URI getProxyURI() {

        // Get the proxy host.
        String proxyHost = getProxyHost();

        // Create the PROXY URI.
        URI proxyURI = null;
        if(XString.isNotBlank(proxyHost)) {
            try {
                proxyURI = new URI("http://" + proxyHost + ":" + Integer.toString(getProxyPort()));
            }
            catch(URISyntaxException e) {
                // On a URI syntax error the problem is only logged and null is returned, the same
                // result as when no host is configured.
                sLogger.warning("Error instantiating URI from configured proxy host ({0}) and port ({1}).", proxyHost, Integer.toString(getProxyPort()));
            }
        }

        return proxyURI;
    }
}
