package welvatec.common.modules.followup;

import java.util.List;

import welvatec.common.modules.chat.infos.XChatInfo;
import welvatec.common.modules.followup.infos.XFollowupChatFilterInfo;
import welvatec.common.modules.followup.infos.XFollowupChatInfo;
import welvatec.common.modules.followup.infos.XFollowupCountFilterInfo;
import welvatec.common.modules.followup.infos.XFollowupFindFilterInfo;
import welvatec.common.modules.followup.infos.XFollowupInfo;
import welvatec.common.modules.followup.infos.XFollowupOpenInfo;
import welvatec.common.modules.followup.infos.XFollowupOpenedInfo;
import welvatec.common.modules.followup.infos.XFollowupReplyCreateInfo;
import welvatec.common.modules.followup.infos.XFollowupTypeCountInfo;
import welvatec.common.modules.followup.infos.XFollowupTypeCountsFilterInfo;
import welvatec.common.modules.followup.infos.XFollowupUserCountInfo;
import welvatec.common.modules.followup.infos.XFollowupUserCountsFilterInfo;
import welvatec.common.modules.user.infos.XUserInfo;
import welvatec.core.api.XAPIInterface;
import welvatec.core.api.annotations.XAPIList;
import welvatec.core.id.XObjectID;

/**
 * Followup API contract. Server methods are invoked by callers, and Client methods are callbacks
 * the server sends to connected clients.
 */
public interface XFollowupModule
{
    /**
     * Calls are made as the current user, and the read and unread marks are recorded for that
     * user.
     */
    interface Server extends XAPIInterface.Server
    {
        /**
         * Opens followups for the specified chat.
         * @param chatID The ID of the followup chat
         * @param infos The followup information. Type is mandatory. AssigneeID is optional.
         */
        void openFollowups(XObjectID chatID, @XAPIList(XFollowupOpenInfo.class) List<XFollowupOpenInfo> infos);

        /**
         * Closes the specified followup for the given assignees.
         * @param chatID The ID of the followup chat
         * @param assigneeIDs The IDs of the assignees that must be closed by the current user
         */
        void closeFollowupForUsers(XObjectID chatID, @XAPIList(XObjectID.class) List<XObjectID> assigneeIDs);

        /**
         * Closes and replies to the specified followup.
         * @param chatID The ID of the followup chat
         * @param assigneeIDs The IDs of the specific assignees that must be closed. If null the current user will be used as the followup assignee.
         * @param replyInfo The reply info object.
         */
        void closeFollowupForUsersWithReply(XObjectID chatID, @XAPIList(XObjectID.class) List<XObjectID> assigneeIDs, XFollowupReplyCreateInfo replyInfo);

        /**
         * Deletes the specified followup.
         * @param chatID The ID of the followup chat
         */
        void deleteFollowup(XObjectID chatID);

        /**
         * Marks the followups identified by the provided IDs as read.
         * For each followup that is marked as read the FollowupMarkedRead event
         * is fired with the current user as the parameter.
         * @param chatIDs The IDs of the followup chats
         */
        void markFollowupsRead(@XAPIList(XObjectID.class) List<XObjectID> chatIDs);

        /**
         * Marks the followups identified by the provided IDs as unread.
         * For each followup that is marked as unread the FollowupMarkedUnread event
         * is fired with the current user as the parameter.
         * @param chatIDs The IDs of the followup chats
         */
        void markFollowupsUnread(@XAPIList(XObjectID.class) List<XObjectID> chatIDs);

        /**
         * Returns the current user's followups.
         * AccessRights are respected.
         * @deprecated  use getFollowupsPaged instead
         * @return The followups of the current user or an empty collection if the user has no followups
         */
        @Deprecated
        @XAPIList(XFollowupChatInfo.class)
        List<XFollowupChatInfo> getFollowups();

        /**
         * Returns the current user's followups.
         * AccessRights are respected.
         * @param start offset for paging
         * @param count number of entries
         * @return The followups of the current user or an empty collection if the user has no followups
         */
        @XAPIList(XFollowupChatInfo.class)
        List<XFollowupChatInfo> getFollowupsPaged(int start, int count);

        /**
         * Returns the specified user's followups.
         * AccessRights are respected.
         * @deprecated  use getFollowupsForUserPaged instead
         * @param userID The ID of the followup user
         * @return The followups of the user or an empty collection if the user has no followups
         */
        @Deprecated
        @XAPIList(XFollowupChatInfo.class)
        List<XFollowupChatInfo> getFollowupsForUser(XObjectID userID);

        /**
         * Returns the specified user's followups.
         * AccessRights are respected.
         * @param userID The ID of the followup user
         * @param start The offset of the entries to return
         * @param count The number of entries to return.
         * @return The followups of the user or an empty collection if the user has no followups
         */
        @XAPIList(XFollowupChatInfo.class)
        List<XFollowupChatInfo> getFollowupsForUserPaged(XObjectID userID, int start, int count);

        /**
         * Returns followups and chats associated with them that match the specified criteria.
         * If no criteria are specified followups for the current user are returned.
         * @param filterInfo The filter object. If null followups for the current user are returned.
         * @return The followup chat documents matching the criteria.
         */
        @XAPIList(XFollowupChatInfo.class)
        List<XFollowupChatInfo> findFollowups(XFollowupFindFilterInfo filterInfo);

        /**
         * Returns chats associated with followups that match the specified criteria.
         * If no criteria are specified chats for the current user are returned.
         * Returns the chat from the followup chat ID. It can be reply chat.
         * @param filterInfo The filter object. If null chats for the current user are returned.
         * @return The chat documents matching the criteria.
         */
        @XAPIList(XChatInfo.class)
        List<XChatInfo> findChats(XFollowupChatFilterInfo filterInfo);

        /**
         * Returns the number of followups that match the specified criteria.
         * @param filterInfo The count filter criteria
         * @return The number of followups that match the criteria.
         */
        int getFollowupsCount(XFollowupCountFilterInfo filterInfo);

        /**
         * Returns the followup type counts that match the specified filter.
         * @param filterInfo The group counts filter info.
         * @return The counts matching the filter.
         */
        @XAPIList(XFollowupTypeCountInfo.class)
        List<XFollowupTypeCountInfo> getTypeCounts(XFollowupTypeCountsFilterInfo filterInfo);

        /**
         * Returns the user followups counts that match the specified filter.
         * @param filterInfo The counts filter info.
         * @return The counts matching the filter.
         */
        @XAPIList(XFollowupUserCountInfo.class)
        List<XFollowupUserCountInfo> getUserCounts(XFollowupUserCountsFilterInfo filterInfo);
    }

    /**
     * Server-to-client notifications. Implementations receive these events and do not trigger
     * them.
     */
    interface Client extends XAPIInterface.Client
    {
        /**
         * Called when a followup is opened for users.
         * @param openerUserID The ID of the user who opened the followups.
         * @param chatID The ID of the followup chat document.
         * @param assigneeUserIDs The IDs of the users that the followup is for.
         * @param assignerUserID The ID of the user who assigned the followup.
         * @param openInfo Additional information about the open event.
         */
        void followupsOpened(XObjectID openerUserID, XObjectID chatID,
                             @XAPIList(XObjectID.class) List<XObjectID> assigneeUserIDs,
                             XObjectID assignerUserID, XFollowupOpenedInfo openInfo);

        /**
         * Called when followups to multiple users are closed.
         * @param closerUserID The ID of the user who closed the followups.
         * @param chatID The ID of the followup chat document.
         * @param assigneeUserIDs The IDs of the users that the followups are for.
         * @param assignerUserID The ID of the user who assigned the followup.
         */
        void followupsClosed(XObjectID closerUserID, XObjectID chatID, @XAPIList(XObjectID.class) List<XObjectID> assigneeUserIDs, XObjectID assignerUserID);

        /**
         * Called when a followup is deleted.
         * @param userID The ID of the user the followup is for.
         * @param chatID The ID of the followup chat document.
         */
        void followupDeleted(XObjectID userID, XObjectID chatID);

        /**
         * Called when a followup is marked as read.
         * @param chatInfo The chat that was marked as a followup
         * @param reader The user who marked the followup
         * @param followupInfo The XFollowupInfo object
         */
        void followupMarkedRead(XChatInfo chatInfo, XUserInfo reader, XFollowupInfo followupInfo);

        /**
         * Called when a followup is marked as unread.
         * @param chatInfo The chat that was marked as a followup
         * @param reader The user who marked the followup
         * @param followupInfo The XFollowupInfo object
         */
        void followupMarkedUnread(XChatInfo chatInfo, XUserInfo reader, XFollowupInfo followupInfo);

    }
}
