/*
 * Relays user callbacks to client listeners. Each method gets the XUserModuleClientEvents object
 * from XEventsManager.fire and calls the notify method of the same name with the info objects
 * unchanged. The class keeps no fields, so instances share nothing and the class imposes no call
 * order.
 */
package welvatec.client.modules.user.impl;

import welvatec.client.modules.user.XUserModuleClientEvents;
import welvatec.common.modules.user.XUserModule;
import welvatec.common.modules.user.infos.XUserInfo;
import welvatec.common.modules.user.infos.XUserProfileInfo;
import welvatec.core.events.XEventsManager;

public class XUserModuleClientImpl implements XUserModule.Client {

	@Override
	public void userUpdated(XUserInfo userInfo) {
		
		XUserModuleClientEvents events = XEventsManager.fire(XUserModuleClientEvents.class);

		events.notifyUserUpdated(userInfo);
		
	}

	@Override
	public void userProfileUpdated(XUserInfo userInfo, XUserProfileInfo userProfileInfo) {
		
		XUserModuleClientEvents events = XEventsManager.fire(XUserModuleClientEvents.class);
		
		events.notifyUserProfileUpdated(userInfo, userProfileInfo);
		
	}

	@Override
	public void userDeleted(XUserInfo userInfo) {
		
		XUserModuleClientEvents events = XEventsManager.fire(XUserModuleClientEvents.class);

		events.notifyUserDeleted(userInfo);

	}

}
