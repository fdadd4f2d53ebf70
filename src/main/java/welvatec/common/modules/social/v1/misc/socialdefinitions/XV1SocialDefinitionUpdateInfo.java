package welvatec.common.modules.social.v1.misc.socialdefinitions;

import welvatec.common.modules.social.v1.infos.socialdefinitions.XV1SocialDefinitionModuleInfo;
import welvatec.core.info.XSocialDTO;

/**
 * Updateable values when updating a social definition
 */
public class XV1SocialDefinitionUpdateInfo
    extends XSocialDTO
{

    /**
     * Definition name to access the social definition
     */
    public String name;

    /**
     * Optional external ID to attach to the socialDefinition for integration purpose
     */
    public String externalID;

    /**
     * ObjectID of view to link to
     */
    public String socialObjectViewID;

    /**
     * Module-specific values
     */
    public XV1SocialDefinitionModuleInfo module;

}
