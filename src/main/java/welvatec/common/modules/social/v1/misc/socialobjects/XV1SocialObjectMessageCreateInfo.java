package welvatec.common.modules.social.v1.misc.socialobjects;

import welvatec.core.info.XSocialDTO;

/**
 * Required values when creating a message
 */
public class XV1SocialObjectMessageCreateInfo
    extends XSocialDTO
{

    /**
     * Optional external ID to attach to the message for integration purpose
     */
    public String externalID;

    /**
     * Optional location
     */
    public Double latitude, longitude, altitude;

    /**
     * Message in HTML format
     */
    public String message;

}
