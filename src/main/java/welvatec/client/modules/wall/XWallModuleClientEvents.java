/*
 * Listener contract for follow relationships in both directions and for changes to a wall's
 * posting control.
 */
package welvatec.client.modules.wall;

import welvatec.common.modules.user.infos.XUserInfo;
import welvatec.common.modules.wall.enums.XWallPostingControlEnum;
import welvatec.common.modules.wall.infos.XWallInfo;
import welvatec.core.events.XEvents;

public interface XWallModuleClientEvents extends XEvents {

	public void notifyFollowingUserAdded(XUserInfo userInfo);
	
	public void notifyFollowingUserRemoved(XUserInfo userInfo);
	
	public void notifyFollowedByUserAdded(XUserInfo userInfo);
	
	public void notifyFollowedByUserRemoved(XUserInfo userInfo);
	
	/**
	 * Unlike the other methods here, this one has no notify prefix, so it shares the name of the
	 * module callback.
	 */
	public void wallPostingControlChanged(XWallInfo wallInfo, XWallPostingControlEnum wallPostingControl);
	
}
