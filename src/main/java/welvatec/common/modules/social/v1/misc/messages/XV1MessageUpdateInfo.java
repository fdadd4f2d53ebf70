package welvatec.common.modules.social.v1.misc.messages;

import welvatec.core.info.XSocialDTO;

/**
 * Updateable values when updating a message
 */
public class XV1MessageUpdateInfo
    extends XSocialDTO
{

    /**
     * Updated message in HTML format
     */
    public String message;

    /**
     * Set to true to remove the message from the collection
     */
    public Boolean remove;

}
