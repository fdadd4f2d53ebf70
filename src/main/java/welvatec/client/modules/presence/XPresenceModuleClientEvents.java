/*
 * Listener contract for presence changes on the client: a user becoming active or idle, or
 * changing location.
 */
package welvatec.client.modules.presence;

import welvatec.common.modules.user.infos.XUserInfo;
import welvatec.core.events.XEvents;
import welvatec.core.id.XObjectID;

public interface XPresenceModuleClientEvents extends XEvents {

	public void notifyActive(XObjectID userID);
	
	public void notifyIdle(XObjectID userID);
	
	public void notifyLocationChanged(XUserInfo userInfo);
}
