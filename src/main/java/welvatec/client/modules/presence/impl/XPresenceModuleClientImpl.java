/*
 * Relays presence callbacks from the module's client interface to client event listeners. Each
 * method gets the XPresenceModuleClientEvents object from XEventsManager.fire and calls its
 * matching notify method with the same argument. The class holds no state, so it imposes no order
 * on calls.
 */
package welvatec.client.modules.presence.impl;

import welvatec.client.modules.presence.XPresenceModuleClientEvents;
import welvatec.common.modules.presence.XPresenceModule;
import welvatec.common.modules.user.infos.XUserInfo;
import welvatec.core.events.XEventsManager;
import welvatec.core.id.XObjectID;

public class XPresenceModuleClientImpl implements XPresenceModule.Client {

	@Override
	public void active(XObjectID userID) {
		XEventsManager.fire(XPresenceModuleClientEvents.class).notifyActive(userID);
	}

	@Override
	public void idle(XObjectID userID) {
		XEventsManager.fire(XPresenceModuleClientEvents.class).notifyIdle(userID);
		
	}

	@Override
	public void locationChanged(XUserInfo userInfo) {
		XEventsManager.fire(XPresenceModuleClientEvents.class).notifyLocationChanged(userInfo);
	}

}
