/*
 * Turns XChatModule.Client callbacks into XChatModuleClientEvents notifications. Each forwarding
 * method takes the object XEventsManager.fire returns for that interface and calls the matching
 * notify method with the same arguments in the same order. The class has no fields, so calls are
 * independent and may arrive in any order. The methods here follow a different order than the
 * events interface, so match them by name, not position.
 */
package welvatec.client.modules.chat.impl;

import java.util.List;

import welvatec.client.modules.chat.XChatModuleClientEvents;
import welvatec.common.modules.chat.XChatModule;
import welvatec.common.modules.chat.infos.XChatInfo;
import welvatec.common.modules.chat.infos.XChatReadInfo;
import welvatec.common.modules.conversation.infos.XConversationInfo;
import welvatec.core.events.XEventsManager;
import welvatec.core.id.XObjectID;

public class XChatModuleClientImpl implements XChatModule.Client {
    
    @Override
    public void typing(XObjectID conversationID, XObjectID userID) {
        // Both arguments are XObjectID, so swapping conversationID and userID here would still
        // compile yet mislabel every typing notification.
        XEventsManager.fire(XChatModuleClientEvents.class).notifyTyping(conversationID, userID);
    }
    
    @Override
    public void chatCreated(XChatInfo chatInfo) {
        XEventsManager.fire(XChatModuleClientEvents.class).notifyChatCreated(chatInfo);
    }
    
    @Override
    public void chatForked(XChatInfo chatInfo) {
        XEventsManager.fire(XChatModuleClientEvents.class).notifyChatForked(chatInfo);
    }
    
    @Override
    public void chatUpdated(XChatInfo chatInfo) {
        XEventsManager.fire(XChatModuleClientEvents.class).notifyChatUpdated(chatInfo);
    }
    
    /**
     * The only callback that carries an XConversationInfo rather than a chat or IDs; it is
     * forwarded as is.
     */
    @Override
    public void lastChatChanged(XConversationInfo conversationInfo) {
        XEventsManager.fire(XChatModuleClientEvents.class).notifyLastChatChanged(conversationInfo);
    }
    
    @Override
    public void chatsReadInfoChanged(XObjectID conversationID, XChatReadInfo chatsRead) {
        // The XChatReadInfo is handed over unchanged with its conversation ID; this class does not
        // inspect or merge read state.
        XEventsManager.fire(XChatModuleClientEvents.class).notifyChatsReadInfoChanged(conversationID, chatsRead);
    }
    
    @Override
    public void chatDeleted(XChatInfo chatInfo) {
        XEventsManager.fire(XChatModuleClientEvents.class).notifyChatDeleted(chatInfo);
    }
    
    @Override
    public void chatsRead(XObjectID conversationID, List<Integer> ordinals) {
        // Read and unread pass a list of ordinals, while chatsAllRead and chatsAllUnread pass one
        // int ordinal; keep the two forms apart when adding variants.
        XEventsManager.fire(XChatModuleClientEvents.class).notifyChatsRead(conversationID, ordinals);
    }
    
    @Override
    public void chatsUnread(XObjectID conversationID, List<Integer> ordinals) {
        XEventsManager.fire(XChatModuleClientEvents.class).notifyChatsUnread(conversationID, ordinals);
    }
    
    @Override
    public void chatsAllRead(XObjectID conversationID, int ordinal) {
        XEventsManager.fire(XChatModuleClientEvents.class).notifyChatsAllRead(conversationID, ordinal);
    }
    
    @Override
    public void chatsAllUnread(XObjectID conversationID, int ordinal) {
        XEventsManager.fire(XChatModuleClientEvents.class).notifyChatsAllUnread(conversationID, ordinal);
    }
    
    @Override
    public void conversationsAllRead() {
        // Takes no conversation ID and forwards no arguments, so the notification is not scoped to
        // any single conversation.
        XEventsManager.fire(XChatModuleClientEvents.class).notifyConversationsAllRead();
    }
    
    @Override
    public void referenceAdded(XObjectID chatConversationID, XObjectID chatID, XObjectID referencedConversationID,
            XObjectID referencedID) {
    }
    
    @Override
    public void referenceRemoved(XObjectID chatConversationID, XObjectID chatID, XObjectID referencedConversationID,
            XObjectID referencedID) {
    }
    
}
