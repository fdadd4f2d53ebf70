/*
 * Full configuration of a directory-backed realm over LDAP. It covers connection and bind
 * settings, search bases and filters for users and groups, attribute names for user properties,
 * and paired Attr and Role fields for each privilege. Most fields have a key constant with the
 * same text in XRealmLDAPUpdater.
 */
package welvatec.common.modules.realm.infos;

public class XRealmLDAPInfo extends XRealmExternalInfo
{
	public String Host;
	/**
	 * Port and Version are plain ints that default to 0; nothing here limits them to valid values.
	 */
	public int Port;
	public boolean SSL;
	public int Version;
	public String UserDN;
	public String UserPassword;
	public String CSFMapName;
	public String CSFKeyName;
	public boolean IgnoreServerCertificate;
	public long SocketTimeoutMS;
	public String FindDNBase;
	public String FindDNFilter;
	public String DefaultFilter;
	public String SearchBase;
	public String SearchFilter;
	/**
	 * SearchMinimum and GroupSearchMinimum default to 0. SearchEnabled itself lives on XRealmInfo,
	 * not here.
	 */
	public int SearchMinimum;
	public boolean SearchOrgChartEnabled;
	public String SearchOrgChartFilter;
	public String GroupFindDNBase;
	public String GroupFindDNFilter;
	public boolean GroupSearchEnabled;
	public String GroupSearchAttrUniqueMember;
	public String GroupSearchBase;
	public String GroupSearchFilter;
	public int GroupSearchMinimum;
	
	/**
	 * Each Attr field pairs by suffix with a user property of XBulkUserCreateInfo, such as
	 * FullName, Manager or AddressCity.
	 */
	public String AttrName;
	public String AttrUID;
	public String AttrMail;
	public String AttrFullName;
	public String AttrPhoneNumber;
	public String AttrTimeZoneID;
	public String AttrLocaleID;
	public String AttrManager;
	public String AttrTitle;
	public String AttrCompany;
	public String AttrOrganization;
	public String AttrCostCenter;

	public String AttrAddressLine1;
	public String AttrAddressLine2;
	public String AttrAddressBuilding;
	public String AttrAddressOffice;
	public String AttrAddressCity;
	public String AttrAddressState;
	public String AttrAddressCountry;
	public String AttrAddressZipCode;
	
    /**
     * These seven Attr fields pair by suffix with the seven Role fields below: AppID, SiteAdmin,
     * TenantAdmin, AppAuthor, Guest, Outsider and Bypass.
     */
    public String AttrAppID;
	public String AttrSiteAdmin;
	public String AttrTenantAdmin;
	public String AttrAppAuthor;
	public String AttrGuest;
	public String AttrOutsider;
	public String AttrBypass;
	
	public String RoleAppID;
	public String RoleSiteAdmin;
	public String RoleTenantAdmin;
	public String RoleAppAuthor;
	public String RoleGuest;
	public String RoleOutsider;
	public String RoleBypass;
	
	public String PhoneNumberName;
	public boolean PhoneNumberPrivate;
	
	public String GroupUserMemberObjectClass;
	public String GroupGroupMemberObjectClass;
	
	public String UserModifyTimestampAttr;
	public String GroupModifyTimestampAttr;
	
	@Deprecated
	public boolean AuthenticateWithSSO;
	public boolean OAMEnabled;
	public String OAMAttribute;
	public String OAMLookupFilter;
	public String OAMLogoutURL;
    public String UIDLookupFilter;
    /**
     * XRealmLDAPUpdater keys this field as TombstoneEnabled, without the Is prefix.
     */
    public boolean IsTombstoneEnabled;
	
    public boolean SyncSandbox;
    
	public XRealmLDAPInfo()
	{
	}
}
