/*
 * Key names for one service-backed external realm, added on top of the XRealmExternalUpdater and
 * XRealmUpdater keys. Several texts, such as SearchEnabled, SearchMinimum and the phone keys,
 * repeat those in sibling updaters as separate constants.
 */
package welvatec.common.modules.realm.updaters;

public class XRealmRightNowUpdater extends XRealmExternalUpdater
{
    /**
     * The Endpoint key pairs with the EndpointURL field of the matching info class.
     */
    public static final String ENDPOINT = "Endpoint";
    public static final String HOST_NAME = "HostName";
    public static final String USER_NAME = "UserName";
	public static final String USER_PASSWORD = "UserPassword";

    public static final String USE_PROXY = "UseProxy";
	
    public static final String SEARCH_ENABLED = "SearchEnabled";
    public static final String SEARCH_MINIMUM = "SearchMinimum";
	public static final String PHONE_NUMBER_NAME = "PhoneNumberName";
	public static final String PHONE_NUMBER_PRIVATE = "PhoneNumberPrivate";
	public static final String AUTHENTICATE_WITH_SSO = "AuthenticateWithSSO";
	public static final String LOGOUT_URL = "LogoutURL";

    public XRealmRightNowUpdater()
	{
	}
}
