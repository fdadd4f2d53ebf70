package welvatec.common.modules.followup.infos;

import java.util.Date;

import welvatec.common.modules.followup.enums.XFollowupType;
import welvatec.common.modules.object.infos.XObjectInfo;
import welvatec.core.id.XObjectID;

/**
 * A followup describes one assignee on one chat. Assignee and assigner details are copied in so
 * clients can show them without another lookup.
 */
public class XFollowupInfo extends XObjectInfo
{

    /**
     * The ID of the chat that was marked as a followup
     */
    public XObjectID ChatID;

    /**
     * The XFollowupType followup type enumeration
     */
    public XFollowupType Type;

    /**
     * The ID of the user whose reply is a required as a followup.
     */
    public XObjectID AssigneeID;

    /**
     * The name of the assignee
     */
    public String AssigneeName;

    /**
     * The profile picture id of the assignee
     */
    public XObjectID AssigneeProfilePictureID;

    /**
     * The scaled picture id of the assignee
     */
    public XObjectID AssigneeScaledPictureID;

    /**
     * Specifies if the assignee is an outsider
     */
    public boolean AssigneeIsOutsider;

    /**
     * The ID of the user who specified the followup
     */
    public XObjectID AssignerID;

    /**
     * The name of the assigner
     */
    public String AssignerName;

    /**
     * The profile picture id of the assigner
     */
    public XObjectID AssignerProfilePictureID;

    /**
     * The scaled picture id of the assigner
     */
    public XObjectID AssignerScaledPictureID;

    /**
     * Specifies if the assigner is an outsider
     */
    public boolean AssignerIsOutsider;

    /**
     * Specifies whether the followup is open or closed
     */
    public boolean Open;

    /**
     * The time the followup was opened
     */
    public Date OpenDate;

    /**
     * The ID of the user who opened the followup
     */
    public XObjectID OpenUserID;

    /**
     * Specifies whether the followup is read or unread
     */
    public boolean Read;

    /**
     * The time the followup was read
     */
    public Date ReadDate;

    /**
     * Specifies whether followup has reply
     */
    public boolean Reply;

    /**
     * The time the reply for the followup was added
     */
    public Date ReplyDate;

    /**
     * The reply chat ID
     */
    public XObjectID ReplyChatID;

}
