package welvatec.core.build;

import java.util.Date;
import java.util.List;

import welvatec.core.annotations.XDisallowInstantiation;
import welvatec.core.id.XObjectID;
import welvatec.core.log.XLog;
import welvatec.core.properties.XPersistentProperties;
import welvatec.core.properties.XPersistentPropertiesManager;
import welvatec.core.properties.XProperties;
import welvatec.core.properties.XPropertiesManager;
import welvatec.core.utils.XFormat;

/**
 * Helper class for reading build properties and building server and client URLs from them.
 */
@XDisallowInstantiation
public final class XBuild
{
	/**
	 * Used for the startup dumps and for the cluster mode fallback warning.
	 */
	private static final XLog sLogger = XLog.getLogger();

	// the next several items are read from the build properties
	private static String sVersion;
	private static String sIteration;
	private static String sRevisionDate;
	private static String sRevisionCommitID;
	private static String sRevisionTag;
	private static String sCopyrightYears;

	// the next group is set during application startup
	private static String sApplicationDisplayName;
	/**
	 * When null, getClusterMode falls back to the welvatec.server.cluster.mode property.
	 */
	private static XClusterModeEnum sClusterModeOverride;

	// the next group is set during application startup
	private static String sDomainName;
	private static String sClusterName;
	private static String sServerName;
	private static String sApplicationServerInfo;

	// the next few items are read from the build properties
	private static int sAPIVersion;
	private static int sAPIVersionMinimum;

	/**
	 * Build values are read once, when the class is initialized, and are not refreshed afterwards.
	 * The welvatec.server.* values below, by contrast, go back to XPersistentPropertiesManager on
	 * every call and are never cached here.
	 */
	static
	{
		XProperties props = XPropertiesManager.getInstance();
		sVersion = props.getString("welvatec.osn.version");
		sIteration = props.getString("welvatec.iteration");
		sRevisionDate = props.getString("welvatec.revision.date");
		sRevisionCommitID = props.getString("welvatec.revision.commitid");
		sRevisionTag = props.getString("welvatec.revision.tag");
		sCopyrightYears = props.getString("welvatec.copyright.years");

		// The API version and minimum are held as ints and logged with a number pattern.
		sAPIVersion = props.getInteger("welvatec.api.version");
		sAPIVersionMinimum = props.getInteger("welvatec.api.version.minimum");
	}

	/**
	 * Prevents instantiation.
	 */
	private XBuild()
	{}

	/**
	 * @return the application version
	 */
	public static String getVersion()
	{
		return sVersion;
	}

	/**
	 * @return the application iteration
	 */
	public static String getIteration()
	{
		return sIteration;
	}

	/**
	 * @return the application revision date
	 */
	public static String getRevisionDate()
	{
		return sRevisionDate;
	}

	/**
	 * @return the application revision commit id
	 */
	public static String getRevisionCommitID()
	{
		return sRevisionCommitID;
	}

	/**
	 * @return the application revision tag
	 */
	public static String getRevisionTag()
	{
		return sRevisionTag;
	}

	/**
	 * @return the application copyright years
	 */
	public static String getCopyrightYears()
	{
		return sCopyrightYears;
	}

	/**
	 * @return the client api version
	 */
	public static int getAPIVersion()
	{
		return sAPIVersion;
	}

	/**
	 * @return the client api minimum version
	 */
	public static int getAPIVersionMinimum()
	{
		return sAPIVersionMinimum;
	}

	/**
	 * @return the application display name
	 */
	public static String getApplicationDisplayName()
	{
		return sApplicationDisplayName;
	}

	/**
	 * @param applicationDisplayName the application display name
	 */
	public static void setApplicationDisplayName(String applicationDisplayName)
	{
		sApplicationDisplayName = applicationDisplayName;
	}

	/**
	 * @return the application server information
	 */
	public static String getApplicationServerInfo()
	{
		return sApplicationServerInfo;
	}

	/**
	 * @param applicationServerInfo the application server information
	 */
	public static void setApplicationServerInfo(String applicationServerInfo)
	{
		sApplicationServerInfo = applicationServerInfo;
	}

	/**
	 * @return domain name the application is running in
	 */
	public static String getDomainName()
	{
		return sDomainName;
	}

	/**
	 * @param domainName domain name the application is running in
	 */
	public static void setDomainName(String domainName)
	{
		sDomainName = domainName;
	}

	/**
	 * @return cluster name the application is running in
	 */
	public static String getClusterName()
	{
		return sClusterName;
	}

	/**
	 * @param clusterName cluster name the application is running in
	 */
	public static void setClusterName(String clusterName)
	{
		sClusterName = clusterName;
	}

	/**
	 * @return server name the application is running in
	 */
	public static String getServerName()
	{
		return sServerName;
	}

	/**
	 * @param serverName server name the application is running in
	 */
	public static void setServerName(String serverName)
	{
		sServerName = serverName;
	}

	/**
	 * @return List of hosts
	 */
	public static List<String> getServerHosts()
	{
		// The property value is split on commas, in the order it is given.
		return XPersistentPropertiesManager.getInstance().getStrings( "welvatec.server.host.names",

		                                                               "," );
	}

	/**
	 * @return the application server's access port
	 */
	public static int getServerPort()
	{
		return XPersistentPropertiesManager.getInstance().getInteger("welvatec.server.host.port");
	}

	/**
	 * @return the application server's access method (http or https)
	 */
	public static String getServerMethod()
	{
		return XPersistentPropertiesManager.getInstance().getString("welvatec.server.host.method");
	}

	/**
	 * @return the first configured server host, used as the host name part of host urls
	 */
	public static String getHostName()
	{
		// Only the first entry of the comma-separated host list is used to build every URL in this
		// class. An empty list makes List.get throw IndexOutOfBoundsException, which then surfaces
		// in every URL builder below.
		return getServerHosts().get(0);
	}

	/**
	 * @param method the method
	 * @param serverPort the server port
	 *
	 * @return the port suffix (":port"), or an empty string for the default port of the method
	 */
	public static String getHostPortString( String method,
	                                        int serverPort )
	{
		String retval;
		// Drops the port only when it is the scheme's default, so URLs stay canonical. Example:
		// ("https", 443) gives "", ("HTTP", 80) gives "" because the match ignores case, ("https",
		// 80) gives ":80", and ("http", 8080) gives ":8080". A null method throws
		// NullPointerException unless the port is neither 80 nor 443.
		if ((80 == serverPort) && method.equalsIgnoreCase("http"))
		{
			retval = "";
		}
		else if ((443 == serverPort) && method.equalsIgnoreCase("https"))
		{
			retval = "";
		}
		else
		{
			retval = ":"+serverPort;
		}
		return retval;
	}

	/**
	 * @return the name of the Welvatec front channel servlet, read from the "welvatec.server.servlet.frontchannel.name" property.
	 */
	public static String getServletFrontChannelName()
	{
		return XPersistentPropertiesManager.getInstance().getString("welvatec.server.servlet.frontchannel.name");
	}

	/**
	 * @return the name of the Welvatec back channel servlet, read from the "welvatec.server.servlet.backchannel.name" property.
	 */
	public static String getServletBackChannelName()
	{
		return XPersistentPropertiesManager.getInstance().getString("welvatec.server.servlet.backchannel.name");
	}

	/**
	 * @return the name of the Welvatec social channel servlet, read from the "welvatec.server.servlet.socialchannel.name" property.
	 */
	public static String getServletSocialChannelName()
	{
		return XPersistentPropertiesManager.getInstance().getString("welvatec.server.servlet.socialchannel.name");
	}

	/**
	 * @return the name of the Welvatec web client method, read from the "welvatec.server.quipu.method" property.
	 */
	public static String getWebClientMethod()
	{
		return XPersistentPropertiesManager.getInstance().getString("welvatec.server.quipu.method");
	}

	/**
	 * @return the path to web client resources, read from the "welvatec.server.quipu.resources" property.
	 */
	public static String getWebClientResources()
	{
		return XPersistentPropertiesManager.getInstance().getString("welvatec.server.quipu.resources");
	}

	/**
	 * @return the context name, read from 'welvatec.server.context.name' property.
	 */
	public static String getContextName()
	{
		return XPersistentPropertiesManager.getInstance().getString("welvatec.server.context.name");
	}

	/**
	 * @return get the public context url, based on host url plus context name.
	 */
	public static String getContextURL()
	{
		// Plain concatenation with no separator, so the context name property has to carry its own
		// leading slash for the URL to be well formed.
		return getServletFrontChannelHost()+getContextName();
	}

	/**
	 * @return get the maximum number of requests in a single batch.
	 */
	public static long getClientBatchMaxRequests()
	{
		return XPersistentPropertiesManager.getInstance().getLong("welvatec.server.client.maxRequestsInBatch");
	}

	/**
	 * @return the host part of the front channel URL, i.e. method://host[:port]
	 */
	public static String getServletFrontChannelHost()
	{
		String method = getServerMethod();
		return method+"://"+getHostName()+getHostPortString( method,
		                                                     getServerPort());
	}

	/**
	 * @return the path of the front channel, i.e. context name plus front channel servlet name
	 */
	public static String getServletFrontChannelPath()
	{
		// Concatenated as is; any slashes between the context name and the servlet name must come
		// from the property values.
		return getContextName()+getServletFrontChannelName();
	}

	/**
	 * @return the URL for the deployment front channel, i.e. host plus front channel path
	 */
	public static String getServletFrontChannelURL()
	{
		return getServletFrontChannelHost() + getServletFrontChannelPath();
	}

	/**
	 * @return the host part of the back channel URL, i.e. method://host[:port]
	 */
	public static String getServletBackChannelHost()
	{
		String method = getServerMethod();
		// Built exactly as the front channel host; the back and social channels share the same
		// method, host and port properties.
		return method+"://"+getHostName()+getHostPortString( method,
		                                                     getServerPort());
	}

	/**
	 * @return the path of the back channel, i.e. context name plus back channel servlet name
	 */
	public static String getServletBackChannelPath()
	{
		return getContextName()+getServletBackChannelName();
	}

	/**
	 * @return the URL for the deployment back channel, i.e. host plus back channel path
	 */
	public static String getServletBackChannelURL()
	{
		return getServletBackChannelHost() + getServletBackChannelPath();
	}

	/**
	 * @return the host part of the social channel URL, i.e. method://host[:port]
	 */
	public static String getServletSocialChannelHost()
	{
		String method = getServerMethod();
		// Same composition as the front and back channel hosts.
		return method+"://"+getHostName()+getHostPortString( method,
		                                                     getServerPort());
	}

	/**
	 * @return the path of the social channel, i.e. context name plus social channel servlet name
	 */
	public static String getServletSocialChannelPath()
	{
		return getContextName()+getServletSocialChannelName();
	}

	/**
	 * @return the URL for the deployment social channel, i.e. host plus social channel path
	 */
	public static String getServletSocialChannelURL()
	{
		return getServletSocialChannelHost()+getServletSocialChannelPath();
	}

	/**
	 * @return the URL path to web client resources, read from the "welvatec.server.quipu.resources" property.
	 * note: it is assumed that the resources are in the welvatec context
	 */
	public static String getWebClientResourcesURL()
	{
		// Assumes the resources live under the same context, so this is host, then context name,
		// then resources path, joined with nothing added between them.
		return getServletFrontChannelHost()+getContextName()+getWebClientResources();
	}

	/**
	 * Indicates whether we should allow this website to be framed.
	 * @return true if allowing, false if denying
	 */
	public static boolean isWebClientAllowFrameEmbedding()
	{
		return XPersistentPropertiesManager.getInstance().getBoolean("welvatec.server.quipu.allow.frame.embedding");
	}

	/**
	 * Indicates whether we should display the IE warning.
	 * @return true if need to show warning
	 */
	public static boolean isWebClientIEUsageWarningEnabled()
	{
		return XPersistentPropertiesManager.getInstance().getBoolean("welvatec.server.quipu.ie.usage.warning.enabled");
	}

	/**
	 * @return the ClusterMode
	 */
	public static XClusterModeEnum getClusterMode()
	{
		// A non-null override wins over the property; passing null to setClusterModeOverride makes
		// this read the property again on every call.
		if (sClusterModeOverride!=null)
		{
			return sClusterModeOverride;
		}
		XClusterModeEnum clusterMode;
		try
		{
			// Enum.valueOf is case-sensitive and must match a constant name exactly, so "Local" or
			// " local" fall into the catch below. A missing (null) property value would raise
			// NullPointerException from valueOf, which this catch does not handle.
			clusterMode = XClusterModeEnum.valueOf(XPersistentPropertiesManager.getInstance().getString("welvatec.server.cluster.mode"));
		}
		catch (IllegalArgumentException ex)
		{
			// The property is read a second time only to put the bad value in the warning; the
			// fallback is always local.
			sLogger.warning("invalid value for welvatec.server.cluster.mode ({0}), defaulting to local.", XPersistentPropertiesManager.getInstance().getString("welvatec.server.cluster.mode"));
			clusterMode = XClusterModeEnum.local;
		}
		return clusterMode;
	}

	/**
	 * @param clusterModeOverride the clusterModeOverride
	 */
	public static void setClusterModeOverride(XClusterModeEnum clusterModeOverride)
	{
		sClusterModeOverride = clusterModeOverride;
	}

	/**
	 * @return the URL to the analytics endpoint
	 */
	public static String getClientAnalyticsURL()
	{
		return XPersistentPropertiesManager.getInstance().getString("welvatec.server.client.analytics.url");
	}

	/**
	 * @return the URL to the community endpoint
	 */
	public static String getCommunityURL()
	{
		return XPersistentPropertiesManager.getInstance().getString("welvatec.server.client.community.url");
	}

	/**
	 * @return the URL to the learn more endpoint
	 */
	public static String getLearnMoreURL()
	{
		return XPersistentPropertiesManager.getInstance().getString("welvatec.server.client.learnMore.url");
	}

	/**
	 * @return the URL to the platform endpoint, or an empty string if not enabled
	 */
	public static String getPlatformURL()
	{
		String retval = "";
		XPersistentProperties properties = XPersistentPropertiesManager.getInstance();
		// The platform URL is returned only when the enabled flag is true; a missing flag counts
		// as false, and the result is then "" rather than null.
		if (properties.getBoolean("welvatec.server.client.platform.url.enabled", false))
		{
			retval = properties.getString("welvatec.server.client.platform.url");
		}
		return retval;
	}

	/**
	 * @return the support description text
	 */
	public static String getSupportDescription()
	{
		return XPersistentPropertiesManager.getInstance().getString("welvatec.server.client.support.description");
	}

	/**
	 * @return the theme color text
	 */
	public static String getThemeColor()
	{
		return XPersistentPropertiesManager.getInstance().getString("welvatec.server.client.theme.color");
	}

	/**
	 * @return the URL to the Outlook client download
	 */
	public static String getClientDownloadURL_Outlook()
	{
		return XPersistentPropertiesManager.getInstance().getString("welvatec.server.client.download.outlook.url");
	}

	/**
	 * @return the URL to the Outlook client update
	 */
	public static String getClientUpdateURL_Outlook()
	{
		return XPersistentPropertiesManager.getInstance().getString("welvatec.server.client.update.outlook.url");
	}

	/**
	 * @return the URL to the Desktop client download
	 */
	public static String getClientDownloadURL_Desktop()
	{
		return XPersistentPropertiesManager.getInstance().getString("welvatec.server.client.download.desktop.url");
	}

	/**
	 * @return the URL to the Desktop client update
	 */
	public static String getClientUpdateURL_Desktop()
	{
		return XPersistentPropertiesManager.getInstance().getString("welvatec.server.client.update.desktop.url");
	}

	/**
	 * @return the URL to the iOS mobile client download
	 */
	public static String getClientDownloadURL_iOS()
	{
		return XPersistentPropertiesManager.getInstance().getString("welvatec.server.client.download.ios.url");
	}

	/**
	 * @return the URL to the Android mobile client download
	 */
	public static String getClientDownloadURL_Android()
	{
		return XPersistentPropertiesManager.getInstance().getString("welvatec.server.client.download.android.url");
	}

	/**
	 * @return the URL to the external web client endpoint
	 */
	public static String getExternalWebClientURL()
	{
		return XPersistentPropertiesManager.getInstance().getString("welvatec.server.client.external.web.url");
	}

	/**
	 * @return the URL to the external mobile client endpoint
	 */
	public static String getExternalMobileClientURL()
	{
		return XPersistentPropertiesManager.getInstance().getString("welvatec.server.client.external.mobile.url");
	}

	/**
	 * @return the URL to the client help
	 */
	public static String getClientHelpURL()
	{
		// The pattern read from the property is filled in with the context root URL (front channel
		// host plus context name) as its argument.
		return XFormat.formatPatternForSystem( XPersistentPropertiesManager.getInstance().getString("welvatec.server.client.help.url"),
		                                       getServletFrontChannelHost()+getContextName() );
	}

	/**
	 * @return the URL to the client admin
	 */
	public static String getClientAdminURL()
	{
		return XPersistentPropertiesManager.getInstance().getString("welvatec.server.client.admin.url");
	}

	/**
	 * @return the flag indicating whether federated sso is enabled for mobile client
	 */
	public static boolean getMobileClientFederatedSSOEnabled()
	{
		return XPersistentPropertiesManager.getInstance().getBoolean("welvatec.server.federated.sso.enabled");
	}

	/**
	 * @return the federated sso application name for mobile client
	 */
	public static String getMobileClientFederatedSSOApplicationName()
	{
		return XPersistentPropertiesManager.getInstance().getString("welvatec.server.federated.sso.application.name");
	}

	/**
	 * @return the URL to the login mobile client
	 */
	public static String getMobileClientFederatedSSOLoginURL()
	{
		return XPersistentPropertiesManager.getInstance().getString("welvatec.server.federated.sso.login.url");
	}

	/**
	 * @return the URL to the login success mobile client
	 */
	public static String getMobileClientFederatedSSOLoginSuccessURL()
	{
		return XPersistentPropertiesManager.getInstance().getString("welvatec.server.federated.sso.login.success.url");
	}

	/**
	 * @return the URL to the login failure mobile client
	 */
	public static String getMobileClientFederatedSSOLoginFailureURL()
	{
		return XPersistentPropertiesManager.getInstance().getString("welvatec.server.federated.sso.login.failure.url");
	}

	/**
	 * @return the URL to the logout mobile client url
	 */
	public static String getMobileClientFederatedSSOLogoutURL()
	{
		return XPersistentPropertiesManager.getInstance().getString("welvatec.server.federated.sso.logout.url");
	}

	/**
	 * @return the required tokens for the mobile client
	 */
	public static String getMobileClientRequiredTokens()
	{
		return XPersistentPropertiesManager.getInstance().getString("welvatec.server.federated.sso.requiredtokens");
	}

	/**
	 * @return the URL to the web client endpoint
	 */
	public static String getWebClientURL()
	{
		// The web client URL is the front channel URL with the method property appended directly.
		return getServletFrontChannelURL()+getWebClientMethod();
	}

	/**
	 * @return the URL to the conversation in the web client
	 */
	public static String getWebClientConversationURL( XObjectID conversationID )
	{
		// The ID is appended as is with no URL encoding, so its toString must already be safe
		// inside a query string.
		return getWebClientURL()+"?conversation="+conversationID.toString();
	}


	/**
	 * @param conversationID the conversation.
	 * @param chatID the chat ID.
	 *
	 * @return the URL to the chat in the web client
	 */
	public static String getWebClientChatURL( XObjectID conversationID,
	                                          XObjectID chatID )
	{
		// The message parameter comes after the conversation parameter; both IDs are appended
		// without encoding.
		return getWebClientURL() + "?conversation=" + conversationID.toString() + "&message=" + chatID.toString();
	}

	/**
	 * @return the URL to the user settings in the web client
	 */
	public static String getWebClientUserSettingsURL()
	{
		// A bare flag parameter with no value.
		return getWebClientURL()+"?openUserSettings";
	}

	/**
	 * @return the URL to the user in the web client
	 */
	public static String getWebClientUserURL( XObjectID userID )
	{
		return getWebClientURL()+"?user="+userID.toString();
	}

	/**
	 * @return the URL to the artifact in the web client
	 */
	public static String getWebClientArtifactURL( XObjectID artifactID )
	{
		return getWebClientURL()+"?artifact="+artifactID.toString();
	}

	/**
	 * @return the URL to the group in the web client
	 */
	public static String getWebClientGroupURL( XObjectID groupID )
	{
		return getWebClientURL()+"?group="+groupID.toString();
	}

	/**
	 * @param conversationID the conversationID or null if all read
	 * @param start the start date
	 * @param end the end date
	 *
	 * @return the URL to the mark all read for user in the web client
	 */
	public static String getWebClientMarkAllReadURL(XObjectID conversationID,Date start, Date end)
	{
		// Dates are sent as epoch milliseconds. Example: start at 1000 ms and end at 2000 ms give
		// "?digestMarkAllReadFrom=1000&digestMarkAllReadTo=2000". A null start or end throws
		// NullPointerException.
		String retval = getWebClientURL()+
			"?digestMarkAllReadFrom="+start.getTime()+
			"&digestMarkAllReadTo="+end.getTime();
		// A null conversation means all conversations, so the conversation parameter is simply
		// left out.
		if (conversationID!=null)
		{
			retval += "&digestMarkAllReadConversationID="+conversationID.toString();
		}
		return retval;
	}

	/**
	 * @return the URL to the cList web client endpoint
	 */
	public static String getWebCListURL()
	{
		// The cList client lives under the web client resources URL, not under the front channel
		// servlet path.
		return  getWebClientResourcesURL() +"/cList";
	}

	/**
	 * @return the URL to the conversation in the cList web client
	 */
	public static String getWebCListConversationURL( XObjectID conversationID )
	{
		return getWebCListURL()+ "/conversations/"+conversationID.toString();
	}


	/**
	 * @param conversationID the conversation.
	 * @param chatID the chat ID.
	 *
	 * @return the URL to the chat in the cList web client
	 */
	public static String getWebCListChatURL( XObjectID conversationID,
	                                          XObjectID chatID )
	{
		// The path is conversation ID, then chat ID, as two segments with no query string.
		return getWebCListURL()+ "/conversations/"+conversationID.toString()+"/"+chatID.toString();
	}

	/**
	 * @return the URL to the user settings in the cList web client
	 */
	public static String getWebCListUserSettingsURL()
	{
		return getWebCListURL()+"/settings";
	}

	/**
	 * @return the URL to the user profile in the cList web client
	 */
	public static String getWebCListUserURL( XObjectID userID )
	{
		// The trailing "/profile" segment is needed to reach the profile view.
		return getWebCListURL()+ "/people/"+userID.toString()+"/profile";
	}

	/**
	 * @return the URL to download the artifact
	 */
	public static String getWebCListArtifactURL( XObjectID artifactID )
	{
		// Unlike the other cList links, this one does not use the cList base; it goes to a
		// download endpoint at the context root. The ":" before the ID is part of the literal
		// path.
		return getServletFrontChannelHost()+getContextName()+ "/DocumentDownloadApi/:"+artifactID.toString();
	}

	/**
	 * @return the URL to the group in the cList web client
	 */
	public static String getWebCListGroupURL( XObjectID groupID )
	{
		return getWebCListURL()+ "/groups/"+groupID.toString();
	}

	/**
	 * @param conversationID the conversationID or null if all read
	 * @param start the start date
	 * @param end the end date
	 *
	 * @return the URL to the mark all read for user in the cList web client
	 */
	public static String getWebCListMarkAllReadURL(XObjectID conversationID,Date start, Date end)
	{
		// Same query parameters as the web client variant, but appended to the cList base URL
		// instead.
		String retval = getWebCListURL()+
			"?digestMarkAllReadFrom="+start.getTime()+
			"&digestMarkAllReadTo="+end.getTime();
		// Left out when null, as in getWebClientMarkAllReadURL.
		if (conversationID!=null)
		{
			retval += "&digestMarkAllReadConversationID="+conversationID.toString();
		}
		return retval;
	}

	/**
	 * @return List of URI we allow for post message.
	 */
	public static List<String> getPostMessageURIWhitelist()
	{
		// Split on commas like the host list; the caller checks this for null and for being empty
		// before use.
		return XPersistentPropertiesManager.getInstance().getStrings( "welvatec.server.postmessage.uri.whitelist", "," );
	}

	/**
	 * @param userID the user ID
	 *
	 * @return the internal URL to the user
	 */
	public static String getInternalUserURL( XObjectID userID )
	{
		// Internal links use the "wag:" prefix with a key=value pair and no host, so they resolve
		// without the server configuration.
		return "wag:user=" + userID.toString();
	}

	/**
	 * @param userID the group ID
	 *
	 * @return the internal URL to the group
	 */
	public static String getInternalGroupURL( XObjectID userID )
	{
		return "wag:group=" + userID.toString();
	}

	/**
	 * @param conversationID the conversation ID
	 *
	 * @return the internal URL to the conversation
	 */
	public static String getInternalConversationURL( XObjectID conversationID )
	{
		return "wag:conversation=" + conversationID.toString();
	}

	/**
	 * @param widgetID the widget ID
	 *
	 * @return the internal URL to the widget
	 */
	public static String getInternalWidgetURL( XObjectID widgetID )
	{
		return "wag:widget=" + widgetID.toString();
	}

	/**
	 * @param documentID the document ID
	 *
	 * @return the internal URL to the document
	 */
	public static String getInternalDocumentURL( XObjectID documentID )
	{
		// Documents use the "artifact" key, the same key as the web client query.
		return "wag:artifact=" + documentID.toString();
	}

	/**
	 * @param folderID the folder ID
	 *
	 * @return the internal URL to the folder
	 */
	public static String getInternalFolderURL( XObjectID folderID )
	{
		return "wag:folder=" + folderID.toString();
	}
	/**
	 * @param conversationID the conversation ID
	 * @param chatID the chat ID
	 *
	 * @return the internal URL to the chat
	 */
	public static String getInternalChatURL( XObjectID conversationID,
	                                         XObjectID chatID )
	{
		// The chat form reuses the conversation key and adds "&message=", mirroring the web client
		// chat query.
		return "wag:conversation=" + conversationID.toString()+"&message="+chatID.toString();
	}

	/**
	 * Logs the build and instance values.
	 */
	public static void log()
	{
		sLogger.info("Build ...");
		sLogger.info("-       Version: {0}", sVersion);
		sLogger.info("-     Copyright: {0}", sCopyrightYears);
		sLogger.info("-  Revision Tag: {0}", sRevisionTag);
		sLogger.info("-   Revision ID: {0}", sRevisionCommitID);
		sLogger.info("- Revision Date: {0}", sRevisionDate);
		sLogger.info("API Version ...");
		// The "#" number pattern prints the integer without grouping separators, so 1200 logs as
		// "1200", not "1,200".
		sLogger.info("-       Current: {0,number,#}", sAPIVersion);
		sLogger.info("-       Minimum: {0,number,#}", sAPIVersionMinimum);
		sLogger.info("Instance ...");
		// These instance fields stay null until the startup setters run, so calling log earlier
		// prints null for them.
		sLogger.info("-          Name: {0}", sApplicationDisplayName);
		sLogger.info("-   Domain Name: {0}", sDomainName);
		sLogger.info("-  Cluster Name: {0}", sClusterName);
		sLogger.info("-   Server Name: {0}", sServerName);
	}

	/**
	 * Logs the server and client URL values.
	 */
	public static void logValues()
	{
		// Every getter below re-reads the persistent properties, so this logs the current
		// configuration, not a snapshot. It fails the same way getHostName does when no hosts are
		// configured.
		sLogger.info("Server ...");
		sLogger.info("-              Method: {0}", getServerMethod());
		sLogger.info("-                Host: {0}", getHostName());
		sLogger.info("-               Hosts: {0}", getServerHosts());
		sLogger.info("-                Port: {0}", getServerPort());

		sLogger.info("Context ...");
		sLogger.info("-                Name: {0}", getContextName());

		sLogger.info("Front Channel Servlet ...");
		sLogger.info("-             Servlet: {0}", getServletFrontChannelName());
		sLogger.info("-                Host: {0}", getServletFrontChannelHost());
		sLogger.info("-                Path: {0}", getServletFrontChannelPath());
		sLogger.info("-                 URL: {0}", getServletFrontChannelURL());

		sLogger.info("Back Channel Servlet ...");
		sLogger.info("-             Servlet: {0}", getServletBackChannelName());
		sLogger.info("-                Host: {0}", getServletBackChannelHost());
		sLogger.info("-                Path: {0}", getServletBackChannelPath());
		sLogger.info("-                 URL: {0}", getServletBackChannelURL());

		sLogger.info("Web Client ...");
		sLogger.info("-              Method: {0}", getWebClientMethod());
		sLogger.info("-          Client URL: {0}", getWebClientURL());
		sLogger.info("-           Resources: {0}", getWebClientResources());
		sLogger.info("-       Resources URL: {0}", getWebClientResourcesURL());
		sLogger.info("-     Allow Embedding: {0}", isWebClientAllowFrameEmbedding());
		sLogger.info("-          IE Warning: {0}", isWebClientIEUsageWarningEnabled());

		sLogger.info("Community ...");
		sLogger.info("-       Community URL: {0}", getCommunityURL());

		sLogger.info("Platform ...");
		sLogger.info("-        Platform URL: {0}", getPlatformURL());
		sLogger.info("- Support Description: {0}", getSupportDescription());

		sLogger.info("Outlook URLs ...");
		sLogger.info("-        Download URL: {0}", getClientDownloadURL_Outlook());
		sLogger.info("-          Update URL: {0}", getClientUpdateURL_Outlook());

		sLogger.info("Desktop URLs ...");
		sLogger.info("-        Download URL: {0}", getClientDownloadURL_Desktop());
		sLogger.info("-          Update URL: {0}", getClientUpdateURL_Desktop());

		sLogger.info("Mobile Download URLs ...");
		sLogger.info("-             iOS URL: {0}", getClientDownloadURL_iOS());
		sLogger.info("-         Android URL: {0}", getClientDownloadURL_Android());

		sLogger.info("External Client URLs ...");
		sLogger.info("-             Web URL: {0}", getExternalWebClientURL());
		sLogger.info("-          Mobile URL: {0}", getExternalMobileClientURL());

		List<String> postMessageURIWhitelist = getPostMessageURIWhitelist();
		// Guards against both null and empty so the section header is logged only when there are
		// entries.
		if ( (postMessageURIWhitelist!=null) && (postMessageURIWhitelist.size()>0) )
		{
			sLogger.info("PostMessage URI whitelist ...");
			for ( String uri : postMessageURIWhitelist )
			{
				sLogger.info("-                 URI: {0}", uri );
			}
		}
	}
}
