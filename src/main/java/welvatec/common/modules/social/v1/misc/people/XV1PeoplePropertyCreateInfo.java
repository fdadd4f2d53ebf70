package welvatec.common.modules.social.v1.misc.people;

import welvatec.core.info.XSocialDTO;

/**
 * Required values when creating a person's property
 */
public class XV1PeoplePropertyCreateInfo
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
