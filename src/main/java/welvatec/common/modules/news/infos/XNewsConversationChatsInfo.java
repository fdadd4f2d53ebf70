/*
 * Groups news chats under one ConversationID together with a list of conversation track infos;
 * XNewsInfo holds a list of these.
 */
package welvatec.common.modules.news.infos;

import welvatec.common.modules.conversation.infos.XConversationTrackInfo;
import welvatec.core.api.annotations.XAPIList;
import welvatec.core.id.XObjectID;
import welvatec.core.info.XDTO;

/**
 * XNewsConversationChatsInfo
 *
 *
 */
public class XNewsConversationChatsInfo
	extends XDTO
{

	@XAPIList(XConversationTrackInfo.class)
	public java.util.List<XConversationTrackInfo> TrackInfos;

	public XObjectID ConversationID;

	@XAPIList(XNewsChatInfo.class)
	public java.util.List<XNewsChatInfo> ChatInfos;
}
