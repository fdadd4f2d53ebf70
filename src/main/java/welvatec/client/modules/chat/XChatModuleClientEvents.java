/*
 * Listener contract for chat activity within conversations. Single-chat changes pass an XChatInfo,
 * read-state changes pass a conversation ID plus either a list of ordinals, one int ordinal or an
 * XChatReadInfo, and the last-chat change passes an XConversationInfo.
 */
package welvatec.client.modules.chat;

import java.util.List;

import welvatec.common.modules.chat.infos.XChatInfo;
import welvatec.common.modules.chat.infos.XChatReadInfo;
import welvatec.common.modules.conversation.infos.XConversationInfo;
import welvatec.core.events.XEvents;
import welvatec.core.id.XObjectID;

public interface XChatModuleClientEvents extends XEvents {
    
    void notifyTyping(XObjectID conversationID, XObjectID userID);
    
    void notifyChatCreated(XChatInfo chatInfo);
    
    void notifyChatForked(XChatInfo chatInfo);
    
    void notifyChatUpdated(XChatInfo chatInfo);
    
    void notifyChatDeleted(XChatInfo chatInfo);
    
    void notifyChatsReadInfoChanged(XObjectID conversationID, XChatReadInfo chatsRead);
    
    /**
     * The read and unread variants name individual chat ordinals as a list, whereas the AllRead
     * and AllUnread variants below take a single int ordinal.
     */
    void notifyChatsRead(XObjectID conversationID, List<Integer> ordinals);
    
    void notifyChatsUnread(XObjectID conversationID, List<Integer> ordinals);
    
    void notifyChatsAllRead(XObjectID conversationID, int ordinal);
    
    void notifyChatsAllUnread(XObjectID conversationID, int ordinal);
    
    void notifyConversationsAllRead();
    
    void notifyLastChatChanged(XConversationInfo conversationInfo);
    
}
