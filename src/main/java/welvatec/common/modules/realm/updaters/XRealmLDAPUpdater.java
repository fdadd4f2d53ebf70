/*
 * Key names for every setting of a directory-backed realm. They are grouped as connection, bind
 * credentials, user and group search, attribute mappings, privilege attributes and roles, phone
 * handling, modify timestamps and single sign-on lookup. Because the external and common realm
 * keys are inherited, the full set a directory realm can use spans three classes. Values are
 * compile-time constants that Java inlines into reading classes, so changing one means recompiling
 * every user.
 */
package welvatec.common.modules.realm.updaters;

public class XRealmLDAPUpdater extends XRealmExternalUpdater
{
	/**
	 * Each connection key's text equals the matching field name in XRealmLDAPInfo, where Port and
	 * Version are ints and SSL is a boolean.
	 */
	public static final String HOST = "Host";
	public static final String PORT = "Port";
	public static final String SSL = "SSL";
	public static final String VERSION = "Version";
	
	/**
	 * These two bind credential keys carry a BindCredentials prefix that the matching map and key
	 * name fields of XRealmLDAPInfo lack. The second key's text ends in Key, not KeyName.
	 */
	public static final String BIND_CREDENTIALS_CSF_MAP_NAME = "BindCredentialsCSFMapName";
	public static final String BIND_CREDENTIALS_CSF_KEY_NAME = "BindCredentialsCSFKey";
	
	public static final String USER_DN = "UserDN";
	public static final String USER_PASSWORD = "UserPassword";
	
	/**
	 * These keys map to a boolean and a long in XRealmLDAPInfo.
	 */
	public static final String IGNORE_SERVER_CERTIFICATE = "IgnoreServerCertificate";
	public static final String SOCKET_TIMEOUT_MS = "SocketTimeoutMS";
	
	/**
	 * DN lookup and default filter keys for users; the group keys below mirror the lookup pair
	 * with a Group prefix.
	 */
	public static final String FIND_DN_BASE = "FindDNBase";
	public static final String FIND_DN_FILTER = "FindDNFilter";
	public static final String DEFAULT_FILTER = "DefaultFilter";
	
	/**
	 * SearchEnabled is keyed here, but its field sits on XRealmInfo and is shared by all realm
	 * types. Two sibling updaters declare the same text as separate constants.
	 */
	public static final String SEARCH_ENABLED = "SearchEnabled";
	public static final String SEARCH_BASE = "SearchBase";
	public static final String SEARCH_FILTER = "SearchFilter";
	public static final String SEARCH_MINIMUM = "SearchMinimum";
	
	public static final String SEARCH_ORG_CHART_ENABLED  = "SearchOrgChartEnabled";
	public static final String SEARCH_ORG_CHART_FILTER = "SearchOrgChartFilter";
	
	/**
	 * Group search keys mirror the user search keys with a Group prefix.
	 * GroupSearchAttrUniqueMember is the exception and has no user counterpart.
	 */
	public static final String GROUP_FIND_DN_BASE = "GroupFindDNBase";
	public static final String GROUP_FIND_DN_FILTER = "GroupFindDNFilter";
	public static final String GROUP_SEARCH_ENABLED  = "GroupSearchEnabled";
	public static final String GROUP_SEARCH_ATTR_UNIQUE_MEMBER = "GroupSearchAttrUniqueMember";
	public static final String GROUP_SEARCH_BASE = "GroupSearchBase";
	public static final String GROUP_SEARCH_FILTER = "GroupSearchFilter";
	public static final String GROUP_SEARCH_MINIMUM = "GroupSearchMinimum";
	
	/**
	 * Attribute mapping keys, one per user property. Each text equals an Attr field of
	 * XRealmLDAPInfo, and the suffixes line up with user fields in XBulkUserCreateInfo.
	 */
	public static final String ATTR_NAME = "AttrName";
	public static final String ATTR_UID = "AttrUID";
	public static final String ATTR_MAIL = "AttrMail";
	public static final String ATTR_FULL_NAME = "AttrFullName";
	public static final String ATTR_PHONE_NUMBER = "AttrPhoneNumber";
	public static final String ATTR_TIME_ZONE_ID = "AttrTimeZoneID";
	public static final String ATTR_LOCALE_ID = "AttrLocaleID";
	public static final String ATTR_MANAGER = "AttrManager";
	public static final String ATTR_COMPANY = "AttrCompany";
	public static final String ATTR_TITLE = "AttrTitle";
	public static final String ATTR_ORGANIZATION = "AttrOrganization";
	public static final String ATTR_COST_CENTER = "AttrCostCenter";

	public static final String ATTR_ADDRESS_LINE_1 = "AttrAddressLine1";
	public static final String ATTR_ADDRESS_LINE_2 = "AttrAddressLine2";
	public static final String ATTR_ADDRESS_BUILDING = "AttrAddressBuilding";
	public static final String ATTR_ADDRESS_OFFICE = "AttrAddressOffice";
	public static final String ATTR_ADDRESS_CITY = "AttrAddressCity";
	public static final String ATTR_ADDRESS_STATE = "AttrAddressState";
	public static final String ATTR_ADDRESS_COUNTRY = "AttrAddressCountry";
	public static final String ATTR_ADDRESS_ZIP_CODE = "AttrAddressZipCode";

	/**
	 * The seven Attr keys here and the seven Role keys below share the suffixes SiteAdmin,
	 * TenantAdmin, AppAuthor, AppID, Guest, Outsider and Bypass. A privilege added to only one
	 * group would break that pairing.
	 */
	public static final String ATTR_SITE_ADMIN = "AttrSiteAdmin";
	public static final String ATTR_TENANT_ADMIN = "AttrTenantAdmin";
	public static final String ATTR_APP_AUTHOR = "AttrAppAuthor";
	public static final String ATTR_APP_ID = "AttrAppID";
	public static final String ATTR_GUEST = "AttrGuest";
	public static final String ATTR_OUTSIDER = "AttrOutsider";
	public static final String ATTR_BYPASS = "AttrBypass";
	
	public static final String ROLE_SITE_ADMIN = "RoleSiteAdmin";
	public static final String ROLE_TENANT_ADMIN = "RoleTenantAdmin";
	public static final String ROLE_APP_AUTHOR = "RoleAppAuthor";
	public static final String ROLE_APP_ID = "RoleAppID";
	public static final String ROLE_GUEST = "RoleGuest";
	public static final String ROLE_OUTSIDER = "RoleOutsider";
	public static final String ROLE_BYPASS = "RoleBypass";

	/**
	 * Two sibling updaters also declare PhoneNumberName and PhoneNumberPrivate with the same text.
	 * These constants are independent, so a change here does not reach the siblings.
	 */
	public static final String PHONE_NUMBER_NAME = "PhoneNumberName";
	public static final String PHONE_NUMBER_PRIVATE = "PhoneNumberPrivate";
	public static final String GROUP_USER_MEMBER_OBJECT_CLASS = "GroupUserMemberObjectClass";
	public static final String GROUP_GROUP_MEMBER_OBJECT_CLASS = "GroupGroupMemberObjectClass";
	
	/**
	 * Modify timestamp attribute keys for users and groups, matching the fields of the same names
	 * in XRealmLDAPInfo.
	 */
	public static final String USER_MODIFY_TIMESTAMP_ATTR = "UserModifyTimestampAttr";
	public static final String GROUP_MODIFY_TIMESTAMP_ATTR = "GroupModifyTimestampAttr";
	
	/**
	 * Single sign-on lookup keys; in XRealmLDAPInfo the first is a boolean and the rest are
	 * strings.
	 */
	public static final String OAM_ENABLED = "OAMEnabled";
	public static final String OAM_ATTRIBUTE = "OAMAttribute";
	public static final String OAM_LOOKUP_FILTER = "OAMLookupFilter";
	public static final String OAM_LOGOUT_URL = "OAMLogoutURL";
	public static final String UID_LOOKUP_FILTER = "UIDLookupFilter";
	/**
	 * The stored text is TombstoneEnabled, while the info field is named IsTombstoneEnabled.
	 */
	public static final String TOMBSTONE_ENABLED = "TombstoneEnabled";
	
    /**
     * Matches the boolean of the same name in XRealmLDAPInfo.
     */
    public static final String SYNC_SANDBOX = "SyncSandbox";
	
	public XRealmLDAPUpdater()
	{
	}
}
