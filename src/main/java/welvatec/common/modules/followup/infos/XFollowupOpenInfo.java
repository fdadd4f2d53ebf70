package welvatec.common.modules.followup.infos;

import welvatec.common.modules.followup.enums.XFollowupType;
import welvatec.core.id.XObjectID;
import welvatec.core.info.XDTO;

/**
 * The Type field must be set. A null AssigneeID means the current user.
 */
public class XFollowupOpenInfo extends XDTO
{
    /**
     * The followup type to open
     */
    public XFollowupType Type;
    /**
     * The ID of the followup assignee
     * Optional. Assigned to current user in case when not defined.
     */
    public XObjectID AssigneeID;
}
