package welvatec.common.modules.social.v1.misc.socialobjects;

import welvatec.core.info.XSocialDTO;

/**
 * Updateable values when updating a social object's property
 */
public class XV1SocialObjectPropertyUpdateInfo
    extends XSocialDTO
{

    /**
     * Value of property to update
     */
    public String value;

}
