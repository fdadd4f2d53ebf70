/*
 * Abstract wall base that extends conversation info with the wall's member and current posting
 * control; the group and user subclasses add nothing.
 */
package welvatec.common.modules.wall.infos;

import welvatec.common.modules.conversation.infos.XConversationInfo;
import welvatec.common.modules.member.infos.XMemberInfo;
import welvatec.common.modules.wall.enums.XWallPostingControlEnum;

abstract public class XWallInfo extends XConversationInfo {

	public XMemberInfo WallMemberInfo;	
	public XWallPostingControlEnum WallPostingControl;

}
