/*
 * Relays XConnectModule.Client callbacks to XConnectModuleClientEvents via XEventsManager.fire,
 * passing each XUserInfo through unchanged.
 */
package welvatec.client.modules.connect.impl;

import welvatec.client.modules.connect.XConnectModuleClientEvents;
import welvatec.common.modules.connect.XConnectModule;
import welvatec.common.modules.user.infos.XUserInfo;
import welvatec.core.events.XEventsManager;

public class XConnectModuleClientImpl
	implements XConnectModule.Client
{
	@Override
	public void userLoggedIn(XUserInfo userInfo)
	{
		// One login callback fires two notifications in a fixed order, logging-in first and then
		// logged-in, each through its own fire call.
		XEventsManager.fire(XConnectModuleClientEvents.class).notifyUserLoggingIn(userInfo);
		XEventsManager.fire(XConnectModuleClientEvents.class).notifyUserLoggedIn(userInfo);
	}

	@Override
	public void userLoggedOut(XUserInfo userInfo)
	{
		XEventsManager.fire(XConnectModuleClientEvents.class).notifyUserLoggingOut(userInfo);
		XEventsManager.fire(XConnectModuleClientEvents.class).notifyUserLoggedOut(userInfo);
	}

	@Override
	public void logout()
	{
		// Unlike the user callbacks, logout fires a single notification with no user.
		XEventsManager.fire(XConnectModuleClientEvents.class).notifyLogout();
	}
}
