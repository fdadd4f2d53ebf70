/*
 * Declares the chat API as a Server interface of calls and a Client interface of callbacks. Server
 * calls create chats, fetch them singly, by ordinal or external ID, or in pages and windows, mark
 * them read or unread, and edit, remove or restore them. Client callbacks mirror these changes:
 * created, forked, updated and deleted chats, read-state changes keyed by ordinal, and references
 * added or removed.
 */
package welvatec.common.modules.chat;

import java.util.Date;
import java.util.List;

import welvatec.common.modules.chat.infos.XChatCreateInfo;
import welvatec.common.modules.chat.infos.XChatInfo;
import welvatec.common.modules.chat.infos.XChatReadInfo;
import welvatec.common.modules.chat.infos.XChatSummaryInfo;
import welvatec.common.modules.chat.infos.XChatTypeInfo;
import welvatec.common.modules.chat.infos.XChatVersionInfo;
import welvatec.common.modules.conversation.infos.XConversationInfo;
import welvatec.core.api.XAPIInterface;
import welvatec.core.api.annotations.XAPIList;
import welvatec.core.id.XObjectID;
import welvatec.core.info.XDTO;
import welvatec.core.info.XUpdater;

public interface XChatModule {
    
    interface Server extends XAPIInterface.Server {
        void typing(XObjectID conversationID);
        /**
         * Chats are created in two forms, text only or with a parent chat and annotating chat IDs,
         * and createChatFromInfo takes all values in one object.
         */
        XObjectID createBasicChat(XObjectID conversationID, String text);
        XObjectID createChat(XObjectID conversationID, String text, XObjectID parentChatID, @XAPIList(XObjectID.class) List<XObjectID> annotatedByChatIDs);
        XObjectID createChatFromInfo(XChatCreateInfo info);
        XChatInfo getChat(XObjectID chatID);
        /**
         * A chat is addressed by ID, by ordinal within one conversation, or by an external string
         * ID.
         */
        XChatInfo getChatByOrdinal(XObjectID conversationID, int ordinal);
        XChatInfo getChatByExternalID(String externalID);
        @XAPIList(XChatInfo.class)
        List<XChatInfo> getSpecifiedChats(XObjectID conversationID, @XAPIList(XObjectID.class) List<XObjectID> chatIDs);
        /**
         * This call is deprecated; getChatIDsPaged returns the same ID list a page at a time
         * through offset and count.
         */
        @Deprecated
        @XAPIList(XObjectID.class)
        List<XObjectID> getChatIDs(XObjectID conversationID);
        @XAPIList(XObjectID.class)
        List<XObjectID> getChatIDsPaged(XObjectID conversationID, int offset, int count);
        XChatSummaryInfo getSummaryChatIDs(XObjectID conversationID);
        @XAPIList(XChatInfo.class)
        List<XChatInfo> getUnreadChatsPaged(XObjectID conversationID, int offset, int count);
        @XAPIList(XChatInfo.class)
        List<XChatInfo> getChatsInRangePaged(XObjectID conversationID, Date from, Date to, int offset, int count);
        /**
         * The window fetches differ only in their anchor: first and last take a conversation,
         * next, previous and around take a chat, and before and after take a date, each with a
         * count.
         */
        @XAPIList(XChatInfo.class)
        List<XChatInfo> getFirstChats(XObjectID conversationID, int count);
        @XAPIList(XChatInfo.class)
        List<XChatInfo> getLastChats(XObjectID conversationID, int count);
        @XAPIList(XChatInfo.class)
        List<XChatInfo> getNextChats(XObjectID chatID, int count);
        @XAPIList(XChatInfo.class)
        List<XChatInfo> getPreviousChats(XObjectID chatID, int count);
        @XAPIList(XChatInfo.class)
        List<XChatInfo> getAroundChats(XObjectID chatID, int count);
        @XAPIList(XChatInfo.class)
        List<XChatInfo> getBeforeChats(XObjectID conversationID, Date date, int count);
        @XAPIList(XChatInfo.class)
        List<XChatInfo> getAfterChats(XObjectID conversationID, Date date, int count);
        @XAPIList(XChatInfo.class)
        List<XChatInfo> getAllConferenceChatsPaged(XObjectID conversationID, int offset, int count);
        XChatReadInfo getChatsRead(XObjectID conversationID);
        /**
         * Read marks are keyed by chat ordinals, while the all-read and all-unread forms take one
         * head ordinal instead of a list.
         */
        void markChatsRead(XObjectID conversationID, @XAPIList(Integer.class) List<Integer> ordinals);
        void markChatsUnread(XObjectID conversationID, @XAPIList(Integer.class) List<Integer> ordinals);
        void markChatsAllRead(XObjectID conversationID, int headOrdinal);
        void markChatsAllUnread(XObjectID conversationID, int headOrdinal);
        /**
         * The digest forms mark chats read over a date range, either across all conversations or
         * within one.
         */
        void markUserDigestChatsRead(Date from, Date to);
        void markUserDigestConversationChatsRead(XObjectID conversationID, Date from, Date to);
        void markAllConversationsRead();
        XDTO getReference(XObjectID chatID);
        void updateChat(XObjectID chatID, XUpdater updater);
        /**
         * These predicates report whether editing, replying or removal is allowed at the time of
         * the call, and removal has a second variant ending in Ex.
         */
        boolean isEditableNow(XObjectID chatID);
        boolean isReplyableNow(XObjectID chatID);
        void editChat(XObjectID chatID, String message, @XAPIList(XObjectID.class) List<XObjectID> annotatedByChatIDs);
        boolean isRemovableNow(XObjectID chatID);
        boolean isRemovableNowEx(XObjectID chatID);
        void removeChat(XObjectID chatID);
        void unremoveChat(XObjectID chatID);
        XChatInfo getRemovedChat(XObjectID chatID);
        /**
         * Returns past versions of a chat, one page per call.
         */
        @XAPIList(XChatVersionInfo.class)
        List<XChatVersionInfo> getChatVersionsPaged(XObjectID chatID, int offset, int count);
        @XAPIList(XChatTypeInfo.class)
        List<XChatTypeInfo> getChatTypes();
    }

    interface Client extends XAPIInterface.Client {
        /**
         * The client typing callback adds the user ID that the server-side typing call does not
         * take.
         */
        void typing(XObjectID conversationID, XObjectID userID);
        void chatCreated(XChatInfo chat);
        void chatForked(XChatInfo chat);
        void chatUpdated(XChatInfo chat);
        void chatDeleted(XChatInfo chat);
        void lastChatChanged(XConversationInfo conversation);
        /**
         * These read-state callbacks match markChatsRead, markChatsUnread, markChatsAllRead,
         * markChatsAllUnread and markAllConversationsRead, with the same parameters.
         */
        void chatsReadInfoChanged(XObjectID conversationID, XChatReadInfo readInfo);
        void chatsRead(XObjectID conversationID, @XAPIList(Integer.class) List<Integer> ordinals);
        void chatsUnread(XObjectID conversationID, @XAPIList(Integer.class) List<Integer> ordinals);
        void chatsAllRead(XObjectID conversationID, int headOrdinal);
        void chatsAllUnread(XObjectID conversationID, int headOrdinal);
        void conversationsAllRead();
        /**
         * Reference callbacks carry the chat, the referencing object and its conversation, and an
         * object ID.
         */
        void referenceAdded(XObjectID chatID, XObjectID referencerID, XObjectID referencerConversationID, XObjectID objectID);
        void referenceRemoved(XObjectID chatID, XObjectID referencerID, XObjectID referencerConversationID, XObjectID objectID);
    }
    
}
