package welvatec.common.modules.social.v1.misc.groups;

import welvatec.core.info.XSocialDTO;

/**
 * Required values when creating a group
 */
public class XV1GroupCreateInfo
    extends XSocialDTO
{

    /**
     * Name of group
     */
    public String name;

}
