package welvatec.common.modules.social.v1.misc.groups;

import welvatec.core.info.XSocialDTO;

/**
 * Required value when adding a member to a group
 */
public class XV1GroupMemberCreateInfo
    extends XSocialDTO
{

    /**
     * An ID or email to identify the member to add
     */
    public String member;

}
