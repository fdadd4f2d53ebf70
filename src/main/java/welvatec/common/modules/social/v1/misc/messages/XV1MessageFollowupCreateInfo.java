package welvatec.common.modules.social.v1.misc.messages;

import welvatec.common.modules.social.v1.enums.followups.XV1FollowupType;
import welvatec.core.info.XSocialDTO;

/**
 * Required values when creating a follow-up
 */
public class XV1MessageFollowupCreateInfo
    extends XSocialDTO
{

    /**
     * Followup type
     */
    public XV1FollowupType followupType;

    /**
     * Followup assignee
     */
    public String assignee;

}
