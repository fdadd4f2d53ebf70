package welvatec.common.modules.social.v1.misc.socialobjects;

import welvatec.core.info.XSocialDTO;

/**
 * Required values when creating a social object's property
 */
public class XV1SocialObjectPropertyCreateInfo
    extends XSocialDTO
{

    /**
     * Name of property to create
     */
    public String name;

    /**
     * Value of property to create
     */
    public String value;

}
