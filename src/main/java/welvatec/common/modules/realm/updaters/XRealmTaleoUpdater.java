/*
 * Key names for an external realm synced in bulk through an integration service. They add service
 * account, schedule, proxy, search, phone, single sign-on and loader settings to the inherited
 * external and common keys. As in the sibling updaters, the values are compile-time constants
 * copied into the classes that read them.
 */
package welvatec.common.modules.realm.updaters;

public class XRealmTaleoUpdater extends XRealmExternalUpdater
{
    public static final String INTEGRATION_SERVICE_ENDPOINT = "IntegrationServiceEndpoint";
    public static final String INTEGRATION_SERVICE_USER_NAME = "IntegrationServiceUserName";
    public static final String INTEGRATION_SERVICE_USER_PASSWORD = "IntegrationServiceUserPassword";
    public static final String BULK_SYNCHRONIZATION_SCHEDULE = "BulkSynchronizationSchedule";
    public static final String BULK_SYNCHRONIZATION_ENABLED = "BulkSynchronizationEnabled";
    public static final String USE_PROXY = "UseProxy";
    public static final String SEARCH_ENABLED = "SearchEnabled";
    public static final String SEARCH_MINIMUM = "SearchMinimum";
	public static final String PHONE_NUMBER_NAME = "PhoneNumberName";
	public static final String PHONE_NUMBER_PRIVATE = "PhoneNumberPrivate";
	public static final String AUTHENTICATE_WITH_SSO = "AuthenticateWithSSO";
	public static final String TALEO_LOADER_DIR = "TaleoLoaderDir";
	/**
	 * The constant name omits Query, but the stored text keeps it, matching the info field.
	 */
	public static final String TALEO_SYSTEM_VERSION = "TaleoQuerySystemVersion";
	public static final String TALEO_LAST_SYNC_TIME = "TaleoLastSyncTime";
	/**
	 * The constant name has a prefix, but its text is plain LogoutURL, the same text a sibling
	 * updater uses for its LOGOUT_URL.
	 */
	public static final String TALEO_LOGOUT_URL = "LogoutURL";
	/**
	 * These keys pair with int fields on the matching info class; no unit is fixed here.
	 */
	public static final String BULK_SYNCHRONIZATION_INTERVAL = "BulkSynchronizationInterval";
	public static final String BULK_SYNCHRONIZATION_TIMEOUT = "BulkSynchronizationTimeout";

    public XRealmTaleoUpdater()
	{
	}
}
