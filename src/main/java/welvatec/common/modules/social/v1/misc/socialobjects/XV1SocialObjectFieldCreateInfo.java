package welvatec.common.modules.social.v1.misc.socialobjects;

import welvatec.core.info.XSocialDTO;

/**
 * Required values when creating a social object field
 */
public class XV1SocialObjectFieldCreateInfo
    extends XSocialDTO
{

    /**
     * Name of property to create
     */
    public String name;

    /**
     * Value of property to create
     */
    public Object value;

    /**
     * Set to true to include the field in the social object posts
     */
    public boolean includePost;

}
