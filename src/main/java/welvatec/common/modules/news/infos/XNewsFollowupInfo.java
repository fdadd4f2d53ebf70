/*
 * A news follow-up: one chat info under the conversation named by ConversationID, with a list of
 * conversation track infos.
 */
package welvatec.common.modules.news.infos;

import welvatec.common.modules.chat.infos.XChatInfo;
import welvatec.common.modules.conversation.infos.XConversationTrackInfo;
import welvatec.core.api.annotations.XAPIList;
import welvatec.core.id.XObjectID;
import welvatec.core.info.XDTO;

/**
 * XNewsFollowupInfo
 *
 *
 */
public class XNewsFollowupInfo
	extends XDTO
{

	@XAPIList(XConversationTrackInfo.class)
	public java.util.List<XConversationTrackInfo> TrackInfos;

	public XObjectID ConversationID;

	public XChatInfo ChatInfo;
}
