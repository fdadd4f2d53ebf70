/*
 * Holds a followup as plain public fields with no behaviour. Assignee and assigner each come as
 * ID, user name, display name, URL and an outsider flag. The open, read and reply states each pair
 * a flag with a date, and a reply also carries the reply message's ID and URL.
 */
package welvatec.common.modules.social.v1.infos.followups;

import java.net.URL;
import java.util.Date;

import welvatec.common.modules.social.v1.enums.followups.XV1FollowupType;
import welvatec.common.modules.social.v1.utils.XV1ObjectInfo;
import welvatec.core.id.XObjectID;

/**
 * A followup: one assignee asked by an assigner about one message, with its open, read and reply
 * state.
 */
public class XV1FollowupInfo extends XV1ObjectInfo
{
    public XV1FollowupType type;

    public XObjectID messageID;
    public URL messageURL;

    public XObjectID assigneeID;
    public String assigneeUserName, assigneeUserDisplayName;
    public URL assigneeURL;
    public boolean isAssigneeOutsider;

    public XObjectID assignerID;
    public String assignerUserName, assignerUserDisplayName;
    public URL assignerURL;
    public boolean isAssignerOutsider;

    public boolean isOpen;
    public Date openDate;

    public boolean isRead;
    public Date readDate;

    public boolean hasReply;
    public Date replyDate;
    public XObjectID replyMessageID;
    public URL replyMessageURL;
}
