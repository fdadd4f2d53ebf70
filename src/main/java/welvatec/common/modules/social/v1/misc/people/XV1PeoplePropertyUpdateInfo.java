package welvatec.common.modules.social.v1.misc.people;

import welvatec.core.info.XSocialDTO;

/**
 * Updateable values when updating a person's property
 */
public class XV1PeoplePropertyUpdateInfo
    extends XSocialDTO
{

    /**
     * Value of property to update
     */
    public String value;

}
