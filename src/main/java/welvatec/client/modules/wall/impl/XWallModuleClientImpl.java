/*
 * Forwards wall callbacks to client listeners in one expression per method. XEventsManager.fire
 * returns the XWallModuleClientEvents object, and the matching listener method is called on it
 * with the same arguments. The follow callbacks map to notify-prefixed names, while the posting
 * control callback maps to a listener method with the same name. The class holds no state.
 */
package welvatec.client.modules.wall.impl;

import welvatec.client.modules.wall.XWallModuleClientEvents;
import welvatec.common.modules.user.infos.XUserInfo;
import welvatec.common.modules.wall.XWallModule;
import welvatec.common.modules.wall.enums.XWallPostingControlEnum;
import welvatec.common.modules.wall.infos.XWallInfo;
import welvatec.core.events.XEventsManager;

public class XWallModuleClientImpl implements XWallModule.Client {

	@Override
	public void followingUserAdded(XUserInfo userInfo) {
		XEventsManager.fire(XWallModuleClientEvents.class).notifyFollowingUserAdded(userInfo);
	}

	@Override
	public void followingUserRemoved(XUserInfo userInfo) {
		XEventsManager.fire(XWallModuleClientEvents.class).notifyFollowingUserRemoved(userInfo);
	}

	@Override
	public void followedByUserAdded(XUserInfo userInfo) {
		XEventsManager.fire(XWallModuleClientEvents.class).notifyFollowedByUserAdded(userInfo);
	}

	@Override
	public void followedByUserRemoved(XUserInfo userInfo) {
		XEventsManager.fire(XWallModuleClientEvents.class).notifyFollowedByUserRemoved(userInfo);
	}
	
	@Override
	public void wallPostingControlChanged(XWallInfo wallInfo, XWallPostingControlEnum wallPostingControl) {
		XEventsManager.fire(XWallModuleClientEvents.class).wallPostingControlChanged(wallInfo, wallPostingControl);
	}

}
