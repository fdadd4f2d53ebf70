package welvatec.common.modules.social.v1.misc.socialobjects;

import welvatec.common.modules.social.v1.enums.socialobjects.XV1SocialObjectRole;
import welvatec.core.info.XSocialDTO;

/**
 * Required values when adding a member to a social object
 */
public class XV1SocialObjectMemberCreateInfo
    extends XSocialDTO
{

    /**
     * An ID or email to identify the member to add
     */
    public String member;

    /**
     * Role for the member to add
     */
    public XV1SocialObjectRole role;

    /**
     * Set to true to hide the member
     */
    public boolean isHidden;

    /**
     * Set to true to lock the member
     */
    public boolean isLocked;

}
