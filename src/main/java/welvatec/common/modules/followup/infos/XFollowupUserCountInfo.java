package welvatec.common.modules.followup.infos;

import welvatec.core.id.XObjectID;
import welvatec.core.info.XDTO;

/**
 * One row per user, and Count is that user's matching followups. User display fields come along so
 * the list can be shown directly.
 */
public class XFollowupUserCountInfo extends XDTO
{
    /**
     * The user ID of the followup
     */
    public XObjectID UserID;

    /**
     * The user name of the followup
     */
    public String UserName;

    /**
     * The user display name of the followup
     */
    public String UserDisplayName;

    /**
     * The profile picture id of the user
     */
    public XObjectID UserProfilePictureID;

    /**
     * The scaled picture id of the user
     */
    public XObjectID UserScaledPictureID;

    /**
     * True if user is outsider
     */
    public boolean UserIsOutsider;

    /**
     * The count for the user
     */
    public int Count;
}
