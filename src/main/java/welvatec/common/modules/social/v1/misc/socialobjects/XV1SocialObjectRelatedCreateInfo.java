package welvatec.common.modules.social.v1.misc.socialobjects;

import welvatec.core.info.XSocialDTO;

/**
 * Required values when adding a related object to a social object
 */
public class XV1SocialObjectRelatedCreateInfo
    extends XSocialDTO
{

    /**
     * An identifier of the related object to add
     */
    public String related;

}
