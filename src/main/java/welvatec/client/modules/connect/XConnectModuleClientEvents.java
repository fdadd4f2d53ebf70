/*
 * Declares the login and logout notifications that XConnectModuleClientImpl fires; each carries an
 * XUserInfo except notifyLogout, which takes no arguments.
 */
package welvatec.client.modules.connect;

import welvatec.common.modules.user.infos.XUserInfo;
import welvatec.core.events.XEvents;

public interface XConnectModuleClientEvents
	extends XEvents
{
	public void notifyUserLoggingIn(XUserInfo userInfo);
	public void notifyUserLoggedIn(XUserInfo userInfo);
	public void notifyUserLoggingOut(XUserInfo userInfo);
	public void notifyUserLoggedOut(XUserInfo userInfo);
	public void notifyLogout();
}
