/*
 * One conversation entry in the news: the conversation info, a chat read info for its chats, a New
 * flag, and conversation track infos; XNewsInfo carries these as ConversationInfos.
 */
package welvatec.common.modules.news.infos;

import welvatec.common.modules.chat.infos.XChatReadInfo;
import welvatec.common.modules.conversation.infos.XConversationInfo;
import welvatec.common.modules.conversation.infos.XConversationTrackInfo;
import welvatec.core.api.annotations.XAPIList;
import welvatec.core.info.XDTO;

/**
 * XNewsConversationInfo
 *
 *
 */
public class XNewsConversationInfo
	extends XDTO
{

	public XConversationInfo ConversationInfo;

	public XChatReadInfo ConversationChatsReadInfo;

	public boolean New;

	@XAPIList(XConversationTrackInfo.class)
	public java.util.List<XConversationTrackInfo> TrackInfos;
}
