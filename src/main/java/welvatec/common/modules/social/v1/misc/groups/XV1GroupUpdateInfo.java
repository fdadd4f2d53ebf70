package welvatec.common.modules.social.v1.misc.groups;

import welvatec.core.info.XSocialDTO;
import welvatec.core.info.XUpdater;

/**
 * Updateable values when updating a group
 */
public class XV1GroupUpdateInfo
    extends XSocialDTO
{

    /**
     * Updater for a group's name
     */
    public XUpdater updater;

    /**
     * Updater for a group's profile
     */
    public XUpdater profileUpdater;

}
