package welvatec.core.api;

import java.util.List;

import welvatec.core.annotations.XDisallowInstantiation;
import welvatec.core.api.impl.XAPIImpl;
import welvatec.core.http.XHTTPSession;
import welvatec.core.id.XClientID;
import welvatec.core.lifecycle.XSingletonManager;

/**
 * The XAPIManager class is the singleton and management base class for an
 * interface to invoke method calls on a Welvatec server.
 */
@XDisallowInstantiation
public final class XAPIManager
{
    /**
     * This class only declares the key name; it never reads it.
     */
    public final static String ENABLE_SELF_SIGNED_CERTIFICATES = "welvatec.http.ssl.enable.self.signed.certificates";

    /**
     * The class holds only static members and is never instantiated.
     */
    private XAPIManager()
    {
    }

    /**
     * @return the single instance of the XAPI implementation.
     */
    public static XAPI getInstance()
    {
        // Every static method here acts on this shared instance. Session, client ID and headers
        // set through this class therefore apply to all of its callers.
        return XSingletonManager.getInstance(XAPI.class);
    }

    /**
     * @return a new, separate instance of XAPI.
     */
    public static XAPI newInstance()
    {
        // The new instance shares no state with getInstance(). Settings made through this class's
        // static methods do not reach it.
        return new XAPIImpl();
    }

    /**
     * Set server and context session identifiers.
     * 
     * @param server the server name.
     * @param context the server context.
     */
    public static void setSession(String server, String context)
    {
        // Changes the shared instance's target for all later calls made through this class.
        getInstance().setSession(server, context);
    }

    /**
     * Set server and context session identifiers.
     * 
     * @param server the server name.
     * @param context the server context.
     * @param httpProxyHost an HTTP proxy server name.
     * @param httpProxyPort the HTTP proxy port.
     */
    public static void setSession(String server, String context, String httpProxyHost, int httpProxyPort)
    {
        getInstance().setSession(server, context, httpProxyHost, httpProxyPort);
    }

    /**
     * @return the XHTTP session.
     */
    public static XHTTPSession getSession()
    {
        return getInstance().getSession();
    }

    /**
     * Specify use of the over-the-wire text XML format.
     * 
     * @param useXML Specify use of the over-the-wire text XML format.
     */
    public static void setProtocolXML(boolean useXML)
    {
        // Switches the wire format for the shared instance only.
        getInstance().setProtocolXML(useXML);
    }

    /**
     * Set the calling client ID for later requests.
     * 
     * @param clientID the client ID.
     */
    public static void setClientID(XClientID clientID)
    {
        getInstance().setClientID(clientID);
    }

    /**
     * Set the calling client ID for later requests.
     * 
     * @param clientID the client ID.
     */
    public static void setClientID(long clientID)
    {
        getInstance().setClientID(clientID);
    }

    /**
     * Set the calling client random ID for later requests.
     * 
     * @param randomID the client random ID.
     */
    public static void setRandomID(String randomID)
    {
        getInstance().setRandomID(randomID);
    }

    /**
     * Set the Welvatec user agent for later requests.
     * 
     * @param welvatecAgent the Welvatec user agent.
     */
    public static void setWelvatecAgent(String welvatecAgent)
    {
        getInstance().setWelvatecAgent(welvatecAgent);
    }

    /**
     * Set the user accepted language for later requests.
     * 
     * @param acceptLanguage the language the user accepts.
     */
    public static void setAcceptLanguage(String acceptLanguage)
    {
        getInstance().setAcceptLanguage(acceptLanguage);
    }

    /**
     * Set the user accepted content coding for later requests.
     * 
     * @param acceptEncoding the content coding the user accepts.
     */
    public static void setAcceptEncoding(String acceptEncoding)
    {
        getInstance().setAcceptEncoding(acceptEncoding);
    }

    /**
     * Set a request header to send at the next request.
     * 
     * @param headerName the HTTP header field name.
     * @param headerValue the HTTP header field value.
     */
    public static void setRequestHeader(String headerName, String headerValue)
    {
        // The header applies only to the next request made through the shared instance.
        getInstance().setRequestHeader(headerName, headerValue);
    }

    /**
     * Returns an implementation of the specified server interface whose
     * methods invoke the corresponding server API calls.
     * 
     * @param interfaceClass the interface class to be instantiated, returned
     * and invoked.
     * @return an implementation of the interface.
     * @param <T> the interface class to be returned.
     */
    public static <T extends XAPIInterface.Server> T call(Class<T> interfaceClass)
    {
        // The returned implementation is obtained from the shared instance, so it uses that
        // instance's session and settings.
        return getInstance().call(interfaceClass);
    }

    /**
     * Invoke a remote API call and return the server response.
     * 
     * @param packages the packages to be sent to the server for API method
     * invocation on the server.
     * @return the objects returned from the call.
     */
    public static Object[] call(XAPIPackage... packages)
    {
        return getInstance().call(packages);
    }

    /**
     * Invoke a remote API call and return the server response.
     * 
     * @param packages the packages to be sent to the server for API method
     * invocation on the server.
     * @return the objects returned from the call.
     */
    public static Object[] call(List<XAPIPackage> packages)
    {
        return getInstance().call(packages);
    }

    /**
     * Establish a user connection.
     * 
     * @param username the user name.
     * @param password the user password.
     */
    public static void connect(String username, String password)
    {
        // Connects the shared instance that all static calls here use.
        getInstance().connect(username, password);
    }

    /**
     * Disconnect the user.
     */
    public static void disconnect()
    {
        getInstance().disconnect();
    }
}
