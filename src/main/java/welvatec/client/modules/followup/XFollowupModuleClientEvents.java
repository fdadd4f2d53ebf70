/*
 * Declares the followup events that the client publishes; XFollowupModuleClientImpl calls each one
 * through XEventsManager.fire. Opening and closing use object IDs, while marking read or unread
 * uses info objects for the chat, the user and the followup.
 */
package welvatec.client.modules.followup;

import java.util.List;

import welvatec.common.modules.chat.infos.XChatInfo;
import welvatec.common.modules.followup.infos.XFollowupInfo;
import welvatec.common.modules.followup.infos.XFollowupOpenedInfo;
import welvatec.common.modules.user.infos.XUserInfo;
import welvatec.core.events.XEvents;
import welvatec.core.id.XObjectID;

public interface XFollowupModuleClientEvents extends XEvents {
    /**
     * One event covers several assignees at once: one assigner, a list of assignee IDs and one
     * opened-info result.
     */
    void notifyFollowupsOpened(XObjectID conversationID, XObjectID messageID, List<XObjectID> assigneeUserIDs, XObjectID assignerUserID, XFollowupOpenedInfo openedInfo);

    void notifyFollowupsClosed(XObjectID conversationID, XObjectID messageID, List<XObjectID> closedUserIDs, XObjectID closerUserID);

    /**
     * Carries only two IDs. The implementation passes its first argument, named followupID there,
     * into the conversationID parameter.
     */
    void notifyFollowupDeleted(XObjectID conversationID, XObjectID messageID);

    void notifyFollowupMarkedRead(XChatInfo chatInfo, XUserInfo userInfo, XFollowupInfo followupInfo);

    void notifyFollowupMarkedUnread(XChatInfo chatInfo, XUserInfo userInfo, XFollowupInfo followupInfo);
}
