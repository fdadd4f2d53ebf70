/*
 * Aggregate returned by getNews, holding four lists: conversation infos, news conversation
 * entries, per-conversation chat groups and follow-ups.
 */
package welvatec.common.modules.news.infos;

import welvatec.common.modules.conversation.infos.XConversationInfo;
import welvatec.core.api.annotations.XAPIList;
import welvatec.core.info.XDTO;

/**
 * XNewsInfo
 *
 *
 */
public class XNewsInfo
	extends XDTO
{

	/**
	 * Despite its name, this list holds XConversationInfo elements, as its type and annotation
	 * show.
	 */
	@XAPIList(XConversationInfo.class)
	public java.util.List<XConversationInfo> TrackInfos;

	@XAPIList(XNewsConversationInfo.class)
	public java.util.List<XNewsConversationInfo> ConversationInfos;

	@XAPIList(XNewsConversationChatsInfo.class)
	public java.util.List<XNewsConversationChatsInfo> ConversationChatsInfos;

	@XAPIList(XNewsFollowupInfo.class)
	public java.util.List<XNewsFollowupInfo> FollowupInfos;
}
