package welvatec.common.modules.social.v1.misc.socialobjects;

import welvatec.core.info.XSocialDTO;

/**
 * Updateable values when updating a social object field
 */
public class XV1SocialObjectFieldUpdateInfo
    extends XSocialDTO
{

    /**
     * Value of property to update
     */
    public Object value;

    /**
     * Set to true to include the field in the social object posts
     */
    public boolean includePost;

}
