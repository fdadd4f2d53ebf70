/*
 * Connection settings for one service-backed external realm: endpoint, host, service account,
 * proxy use and logout URL. SearchMinimum, the phone fields and AuthenticateWithSSO are declared
 * again in a sibling class rather than in XRealmExternalInfo.
 */
package welvatec.common.modules.realm.infos;

public class XRealmRightNowInfo extends XRealmExternalInfo
{
    public String EndpointURL;                      // what's the CS service endpoint
    public String HostName;
    public String UserName;
    public String UserPassword;
    public boolean UseProxy;
    public int SearchMinimum;
	public String PhoneNumberName;
	public boolean PhoneNumberPrivate;
	public boolean AuthenticateWithSSO;
	public String LogoutURL;

    public XRealmRightNowInfo()
	{
	}
}
