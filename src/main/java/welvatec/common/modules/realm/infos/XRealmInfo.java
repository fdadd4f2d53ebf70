package welvatec.common.modules.realm.infos;

import welvatec.common.modules.object.infos.XObjectInfo;

/**
 * Base settings for every realm type. Flags marked UI enabling control what the user interface
 * offers.
 */
public abstract class XRealmInfo extends XObjectInfo 
{
	public boolean External;
	public boolean Enabled;						// if this disabled, then users in this realm cannot authenticate.
	
	public boolean CreateUserEnabled;							// UI enabling
	public boolean CreateGroupEnabled;							// UI enabling
	public boolean EditGroupEnabled;							// UI enabling
	/**
	 * Still carried, as is the SELF_SIGNUP key in XRealmUpdater.
	 */
	@Deprecated
	public boolean SelfSignup;									// UI enabling
	public boolean PasswordChangeAllowed;						// UI enabling
	public boolean PasswordResetAllowed;						// UI enabling
	/**
	 * XRealmUpdater declares no update key for this flag.
	 */
	public boolean OrgChartSupported;							
	public boolean OutsiderEnabled;								// UI enabling
	public boolean SearchEnabled;
	/**
	 * Realm-level starting values for the per-user CanDiscover and CanCreateConversation flags
	 * seen in XBulkUserCreateInfo.
	 */
	public boolean CanDiscoverDefault;
	public boolean CanCreateConversationDefault;
	
	public boolean NamesAreValidEMailAddresses;
	public boolean SyncOnAuthentication;						// perform user sync with AS
	public boolean AllowEditMail;								// UI enabling
	public boolean AllowEditFullName;							// UI enabling
	public boolean AllowEditPhoneNumber;						// UI enabling
	public boolean AllowEditTimeZone;							// UI enabling
	public boolean AllowEditLocale;								// UI enabling
	public boolean AllowEditManager;							// UI enabling
	public boolean AllowEditTitle;								// UI enabling
	public boolean AllowEditCompany;							// UI enabling
	public boolean AllowEditOrganization;						// UI enabling
	public boolean AllowEditCostCenter;							// UI enabling
	public boolean AllowEditAddress;							// UI enabling
	
	public XRealmInfo()
	{
	}
}
