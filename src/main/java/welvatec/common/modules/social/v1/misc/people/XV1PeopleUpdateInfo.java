package welvatec.common.modules.social.v1.misc.people;

import welvatec.core.info.XSocialDTO;
import welvatec.core.info.XUpdater;

/**
 * Updateable values when updating a person
 */
public class XV1PeopleUpdateInfo
    extends XSocialDTO
{

    /**
     * Updater for a person's name
     */
    public XUpdater updater;

    /**
     * Updater for a person's profile
     */
    public XUpdater profileUpdater;

}
