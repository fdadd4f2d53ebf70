/*
 * Settings for an external realm reached through an integration service. They cover the service
 * endpoint and account, bulk synchronization switches and timings, proxy use, a loader directory
 * and the last sync time. The timing fields are plain ints and a long, and no unit or range is
 * enforced here. Search, phone and single sign-on fields repeat sibling declarations instead of
 * sharing them through XRealmExternalInfo.
 */
package welvatec.common.modules.realm.infos;

public class XRealmTaleoInfo extends XRealmExternalInfo 
{
    public String IntegrationServiceEndpoint;               // INTEGRATION_SERVICE_ENDPOINT
    public String IntegrationServiceUserName;               // INTEGRATION_SERVICE_USER_NAME
    public String IntegrationServicePassword;               // INTEGRATION_SERVICE_USER_PASSWORD
    public int BulkSynchronizationSchedule;               	// BULK_SYNCHRONIZATION_SCHEDULE
    public boolean BulkSynchronizationEnabled;              // BULK_SYNCHRONIZATION_ENABLED
    public boolean UseProxy;                                // USE_PROXY
    public int SearchMinimum;
	public String PhoneNumberName;
	public boolean PhoneNumberPrivate;
	public boolean AuthenticateWithSSO;
	public String TaleoLoaderDir;
	public String TaleoQuerySystemVersion;
	public long TaleoLastSyncTime;
	public String LogoutURL;
	public int BulkSynchronizationTimeout;
	public int BulkSynchronizationInterval;

    public XRealmTaleoInfo()
	{
	}
}
