package welvatec.common.modules.social.v1.misc.socialobjects;

import welvatec.core.info.XSocialDTO;
import welvatec.core.info.XUpdater;

/**
 * Updateable values when updating a social object
 */
public class XV1SocialObjectUpdateInfo
    extends XSocialDTO
{

    /**
     * Updater for a social object name (or prototype type for "auto-type")
     */
    public XUpdater updater;

}
