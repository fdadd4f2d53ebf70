/*
 * Reports the session and server setup sent on connection: the signed-in user, locales, admin and
 * outsider flags, build details, server hosts and port, channel hosts and URLs, client links, the
 * API version range, size limits, push device types, branding, presence idle time and federated
 * SSO settings. All fields are public and set directly; unset numbers stay zero, flags false and
 * references null.
 */
package welvatec.common.modules.social.v1.infos.connections;

import java.util.Date;
import java.util.List;

import welvatec.common.modules.device.enums.XDeviceType;
import welvatec.common.modules.social.v1.infos.people.XV1PeopleInfo;
import welvatec.core.api.annotations.XAPIList;
import welvatec.core.info.XSocialDTO;

public class XV1ConnectionInfo extends XSocialDTO
{
	/**
	 * The user is nested as a people DTO rather than flattened into this class.
	 */
	public XV1PeopleInfo user;
	
	/**
	 * Locales are strings here, unlike the Locale fields in the collection DTO.
	 */
	public String languageLocale;
	public String dateFormatLocale;
	
	public boolean isSiteAdmin;
	public boolean isTenantAdmin;
	public boolean isAppAuthor;
	public boolean isOutsider;
	
	public String mailHost;
	public String version;
	
	public String iteration;
	public String revisionDate;
	public String revisionCommitID;
	public String revisionTag;
	
	/**
	 * The server's clock arrives as a Date, while revisionDate above is a plain string.
	 */
	public Date serverDate;
	public String serverMethod;

	/**
	 * The annotation gives String as the element type of the host list.
	 */
	@XAPIList( String.class )
	public List<String> serverHosts;
	public int serverPort;
	
	public String contextName;
	public String contextURL;
	public String frontChannelHost;
	public String frontChannelServletName;
	public String frontChannelPath;
	public String frontChannelURL;
	public String backChannelHost;
	public String backChannelServletName;
	public String backChannelPath;
	public String backChannelURL;
	public String socialChannelHost;
	public String socialChannelServletName;
	public String socialChannelPath;
	public String socialChannelURL;
	
	public String logoutURL;
	public String analyticsURL;
	
	/**
	 * These two general URLs are deprecated and sit beside the per-platform download and update
	 * URLs below.
	 */
	@Deprecated
	public String clientDownloadURL;
	@Deprecated
	public String clientUpdateURL;
	
	public String clientDownloadURL_Outlook;
	public String clientUpdateURL_Outlook;
	public String clientDownloadURL_Desktop;
	public String clientUpdateURL_Desktop;
	public String clientDownloadURL_iOS;
	public String clientDownloadURL_Android;
	public String externalWebClientURL;
	public String externalMobileClientURL;
	public String clientHelpURL;
	public String clientAdminURL;

	/**
	 * The newest API version supported by the server.
	 */
	public int apiVersion;

	/**
	 * The oldest API version supported by the server.
	 */
	public int apiVersionMinimum;

	public String apiRandomID;
	
	public boolean isMaximumRequestSizeEnabled;
	/**
	 * Sizes and counts are longs; only the request size and file size have an enable flag of their
	 * own.
	 */
	public long maximumRequestSize;
	public long maximumRequestsInBatch;
	public long maximumChatSize;
	public boolean isMaximumFileSizeEnabled;
	public long maximumFileSize;
	
	public boolean isContentSearchEnabled;
	public int flagAllLimitSoft;
	public int flagAllLimitHard;
	
	/**
	 * Device types with push enabled, sent as an enum list.
	 */
	@XAPIList( XDeviceType.class )
	public List<XDeviceType> pushEnabled;
	
	public String logoImage;
	public String logoText;
	
	public long presenceIdleMS;		// How long, in MS, after last session ping until idle will be set.
	
	public boolean federatedSSOEnabled;
	public String federatedSSOApplicationName;
	public String federatedSSOLoginURL;
	public String federatedSSOLoginSuccessURL;
	public String federatedSSOLoginFailureURL;
	public String federatedSSOLogoutURL;
	/**
	 * The required tokens come as one string, not a list.
	 */
	public String federatedSSORequiredTokens;

	public String communityURL;
	public String platformURL;

	public String supportDescription;
	public String themeColor;
	
	public String hiveGUID;
	public String hiveHash;
	
	/** specifies that low-bandwidth resources should be used */
	public boolean isTerseMode;
}
