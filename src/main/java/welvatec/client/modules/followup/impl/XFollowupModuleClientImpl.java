/*
 * Forwards each XFollowupModule.Client callback to the matching XFollowupModuleClientEvents method
 * through XEventsManager.fire. Arguments are passed on unchanged and in order, even where the
 * parameter names differ. The class has no fields and keeps no state between calls.
 */
package welvatec.client.modules.followup.impl;

import java.util.List;

import welvatec.client.modules.followup.XFollowupModuleClientEvents;
import welvatec.common.modules.chat.infos.XChatInfo;
import welvatec.common.modules.followup.XFollowupModule;
import welvatec.common.modules.followup.infos.XFollowupInfo;
import welvatec.common.modules.followup.infos.XFollowupOpenedInfo;
import welvatec.common.modules.user.infos.XUserInfo;
import welvatec.core.events.XEventsManager;
import welvatec.core.id.XObjectID;

public class XFollowupModuleClientImpl implements XFollowupModule.Client {

    @Override
    public void followupsOpened(XObjectID conversationID, XObjectID messageID, List<XObjectID> assigneeUserIDs, XObjectID assignerUserID, XFollowupOpenedInfo result) {
        XEventsManager.fire(XFollowupModuleClientEvents.class).notifyFollowupsOpened(conversationID, messageID, assigneeUserIDs, assignerUserID, result);
    }

    @Override
    public void followupsClosed(XObjectID conversationID, XObjectID messageID, List<XObjectID> closedUserIDs, XObjectID closerUserID) {
        XEventsManager.fire(XFollowupModuleClientEvents.class).notifyFollowupsClosed(conversationID, messageID, closedUserIDs, closerUserID);
    }

    @Override
    public void followupDeleted(XObjectID followupID, XObjectID messageID) {
        XEventsManager.fire(XFollowupModuleClientEvents.class).notifyFollowupDeleted(followupID, messageID);
    }

    @Override
    public void followupMarkedRead(XChatInfo chatInfo, XUserInfo marker, XFollowupInfo followupInfo) {
        XEventsManager.fire(XFollowupModuleClientEvents.class).notifyFollowupMarkedRead(chatInfo, marker, followupInfo);
    }

    @Override
    public void followupMarkedUnread(XChatInfo chatInfo, XUserInfo marker, XFollowupInfo followupInfo) {
        XEventsManager.fire(XFollowupModuleClientEvents.class).notifyFollowupMarkedUnread(chatInfo, marker, followupInfo);
    }
}
