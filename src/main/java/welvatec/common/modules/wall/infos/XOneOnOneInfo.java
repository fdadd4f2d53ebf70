/*
 * Conversation info for a one-on-one conversation, holding the info for each of its two users in
 * separate fields.
 */
package welvatec.common.modules.wall.infos;

import welvatec.common.modules.conversation.infos.XConversationInfo;
import welvatec.common.modules.user.infos.XUserInfo;

public class XOneOnOneInfo extends XConversationInfo {

	public XUserInfo OneOnOneUserInfo1;	
	public XUserInfo OneOnOneUserInfo2;

}
