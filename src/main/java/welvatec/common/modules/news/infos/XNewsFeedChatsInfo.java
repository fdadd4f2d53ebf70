package welvatec.common.modules.news.infos;

import welvatec.common.modules.chat.infos.XChatInfo;
import welvatec.common.modules.conversation.infos.XConversationInfo;
import welvatec.core.api.annotations.XAPIList;
import welvatec.core.info.XDTO;

/**
 * XNewsFeedChatsInfo
 *
 *
 */
public class XNewsFeedChatsInfo
	extends XDTO
{

	/**
	 * Conversations are sent in their own list next to the chats.
	 */
	@XAPIList(XChatInfo.class)
	public java.util.List<XChatInfo> ChatInfos;

	@XAPIList(XConversationInfo.class)
	public java.util.List<XConversationInfo> ConversationInfos;

	// The user has seen everything at the bottom of his feed.
	public boolean EndOfData;
}
