/*
 * Result wrapper for getReferencingConversations that holds the conversation list; unlike most
 * records here, it extends no base type.
 */
package welvatec.common.modules.group.infos;

import java.util.List;

import welvatec.common.modules.conversation.infos.XConversationInfo;
import welvatec.core.api.annotations.XAPIList;

public class XGroupReferencingConversationsInfo {

    public @XAPIList(XConversationInfo.class) List<XConversationInfo> ConversationInfos;

}
