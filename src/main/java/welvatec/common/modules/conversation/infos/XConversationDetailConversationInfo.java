/*
 * Pairs a conversation's details with the last chat from a followed hashtag.
 */
package welvatec.common.modules.conversation.infos;

import welvatec.common.modules.chat.infos.XChatInfo;
import welvatec.core.info.XDTO;

public class XConversationDetailConversationInfo extends XDTO
{
  public XConversationGetInfo Conversation;
  public XChatInfo LastFollowedHashTagChat;
}
