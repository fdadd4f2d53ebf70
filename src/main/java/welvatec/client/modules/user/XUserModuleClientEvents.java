/*
 * Listener contract for changes to a user on the client: general updates, profile updates that
 * carry profile info, and deletion.
 */
package welvatec.client.modules.user;

import welvatec.common.modules.user.infos.XUserInfo;
import welvatec.common.modules.user.infos.XUserProfileInfo;
import welvatec.core.events.XEvents;

public interface XUserModuleClientEvents extends XEvents {

	public void notifyUserUpdated(XUserInfo userInfo);

	public void notifyUserProfileUpdated(XUserInfo userInfo, XUserProfileInfo userProfileInfo);

	public void notifyUserDeleted(XUserInfo userInfo);
	
}
