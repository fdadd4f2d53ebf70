package welvatec.common.modules.connect.infos;

import java.util.Date;
import java.util.List;

import welvatec.common.modules.device.enums.XDeviceType;
import welvatec.common.modules.hive.infos.XHiveInfo;
import welvatec.common.modules.user.infos.XUserInfo;
import welvatec.core.api.annotations.XAPIList;
import welvatec.core.id.XObjectID;
import welvatec.core.info.XDTO;

/**
 * XLoginInfo defines information about a user's login to an organization.
 */
public class XLoginInfo extends XDTO
{
   /**
    * Specifies the ID of the last logged in user if any.
    */
   public XObjectID UserID;

   /**
    * Specifies the info of the logged in user.
    */
   public XUserInfo UserInfo;

   /**
    * Specifies the current language locale setting for the user.
    */
   public String LanguageLocale;

   /**
    * Specifies the current date/time setting for the user.
    */
   public String DateFormatLocale;

   /**
    * Specifies whether the user is an administrator for the tenant.
    */
   public boolean Admin;

   /**
    * Specifies whether the user is an administrator for any tenants.
    */
   public boolean Tenant;

   /**
    * Specifies whether the user is an application author for the tenant.
    */
   public boolean AppAuthor;

   /**
    * Specifies whether the user created their own app.
    */
   public boolean AppID;

   /**
    * Specifies whether the user is an outsider, namely only has access outside of the tenant.
    */
   public boolean Outsider;

   /**
    * Specifies the hive info of the current tenant.
    */
   public XHiveInfo HiveInfo;

   /**
    * Specifies whether a 'report a bug' feature is enabled.
    */
   public boolean BugReportingEnabled;
   /**
    * Specifies the mail host name.
    */
   public String MailHost;

   /**
    * Specifies the version build.
    */
   public String Version;
   
   /**
    * Specifies the iteration build.
    */
   public String Iteration;
   
   /**
    * Specifies the revision date of the build.
    */
   public String RevisionDate;
   
   /**
    * Specifies the commit id of the build.
    */
   public String RevisionCommitID;
   
   /**
    * Specifies the revision tag of the build.
    */
   public String RevisionTag;

   /**
    * Specifies the copyright years.
    */
   public String CopyrightYears;

   /**
    * Specifies the current server date/time.
    */
   public Date ServerDate;

   /**
    * Specifies the default server method for connecting to Connect interfaces.
    */
   public String ServerMethod;

   /**
    * Specifies the external Connect host names for Connect interfaces.
    */
   @XAPIList(String.class)
   public List<String> ServerHosts;

   /**
    * Specifies the external Connect host port for Connect interfaces.
    */
   public int ServerPort;

   /**
    * Specifies the context name of the Connect server.
    */
   public String ContextName;
   /**
    * The doc comment above covers ContextName only, since a doc comment attaches to the next
    * declaration; this field has no description of its own.
    */
   public String ContextURL;

   /**
    * Specifies the path of the Connect web interface.
    */
   public String FrontChannelHost;
   /**
    * This and the next two fields share the web interface description on FrontChannelHost, which
    * Javadoc shows only for that field.
    */
   public String FrontChannelServletName;
   public String FrontChannelPath;
   public String FrontChannelURL;

   /**
    * Specifies the path of the Connect REST interface.
    */
   public String BackChannelHost;
   /**
    * Shares the REST interface description on BackChannelHost with the next two fields.
    */
   public String BackChannelServletName;
   public String BackChannelPath;
   public String BackChannelURL;

   /**
    * Specifies the path of the Connect social pages interface.
    */
   public String SocialChannelHost;
   /**
    * Shares the social pages description on SocialChannelHost with the next two fields.
    */
   public String SocialChannelServletName;
   public String SocialChannelPath;
   public String SocialChannelURL;

   /**
    * Specifies the URL where the user was sent to logout.
    */
   public String LogoutURL;
   
   /**
    * Specifies the Analytics server URL if Analytics available.
    */
   public String AnalyticsURL;

   /**
    * Specifies the Community server URL configured for this server.
    */
   public String CommunityURL;
   
   /**
    * Specifies the Platform server URL configured for this server.
    */
   public String PlatformURL;

   /**
    * Specifies the default support description for the server.
    */
   public String SupportDescription;
   
   /**
    * Specifies the default theme color for the server.
    */
   public String ThemeColor;

   /**
    * Specifies the URLs where the user would get the desktop and mobile clients installed from and auto-updates.
    */
   public String ClientDownloadURL_Outlook;
   /**
    * Falls under the download and update description above. Outlook and Desktop each have a
    * download and an update URL, while iOS and Android have a download URL only.
    */
   public String ClientUpdateURL_Outlook;
   public String ClientDownloadURL_Desktop;
   public String ClientUpdateURL_Desktop;
   public String ClientDownloadURL_iOS;
   public String ClientDownloadURL_Android;
   /**
    * Specifies the external web and mobile client URLs and the client help and admin URLs.
    */
   public String ExternalWebClientURL;
   /**
    * Grouped with ExternalWebClientURL under the client URL description above.
    */
   public String ExternalMobileClientURL;
   public String ClientHelpURL;
   public String ClientAdminURL;

   /**
    * Specifies the server API version and minimum supported API version.
    */
   public int APIVersion;
   /**
    * Paired with APIVersion under the version description above.
    */
   public int APIVersionMinimum;
   /**
    * Not covered by the description above, which names only the two version numbers.
    */
   public String APIRandomID;

   /**
    * Specifies the maximum size for any request and the maximum number of requests in a batch.
    */
   public boolean MaximumRequestSizeEnabled;
   /**
    * Grouped with MaximumRequestSizeEnabled under the request limit description and held as a
    * long.
    */
   public long MaximumRequestSize;
   /**
    * A count of requests per batch, typed long like the size above.
    */
   public long MaximumRequestsInBatch;
   
   /**
    * Specifies the maximum chat message size.
    */
   public long MaximumChatSize;

   /**
    * Specifies the maximum file attachment size.
    */
   public boolean MaximumFileSizeEnabled;
   /**
    * Grouped with MaximumFileSizeEnabled under the attachment size description.
    */
   public long MaximumFileSize;

   /**
    * Specifies whether content search is enabled.
    */
   public boolean ContentSearchEnabled;

   /**
    * Specifies the server flag limits.
    */
   public int FlagAllLimitSoft;
   /**
    * Paired with FlagAllLimitSoft under the flag limits description.
    */
   public int FlagAllLimitHard;

   /**
    * Lists enabled push types for this server install.
    */
   @XAPIList(XDeviceType.class)
   public List<XDeviceType> PushEnabled;

   /**
    * Lists specialized branding info for this server install.
    */
   public String LogoImage;
   /**
    * Grouped with LogoImage under the branding description.
    */
   public String LogoText;

   /**
    * Indicates the idle time in milliseconds for presence indications.
    */
   public long PresenceIdleMS;

   /**
    * Indicates whether the user is using an external federated login.
    */
   public boolean FederatedSSOEnabled;
   /**
    * This and the following federated login fields share the description on FederatedSSOEnabled,
    * which only covers whether federated login is in use.
    */
   public String FederatedSSOApplicationName;
   public String FederatedSSOLoginURL;
   public String FederatedSSOLoginSuccessURL;
   public String FederatedSSOLoginFailureURL;
   public String FederatedSSOLogoutURL;
   public String FederatedSSORequiredTokens;

   /**
    * Indicates whether the user registration is allowed for internal users.
    */
   public boolean IsCreateUserAllowed;

   /**
    * Indicates whether the server is running in terse mode.
    */
   public boolean IsTerseMode;

   /**
    * Indicates allowed whitelist URI's for postMessage.
    */
   @XAPIList(String.class)
   public List<String> PostMessageURIWhitelist;
}
