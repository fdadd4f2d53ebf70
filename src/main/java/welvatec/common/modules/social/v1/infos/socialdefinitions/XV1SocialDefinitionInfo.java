/*
 * Top-level definition record: an enabled flag, an external ID, and the module object that holds
 * the rest of the definition.
 */
package welvatec.common.modules.social.v1.infos.socialdefinitions;

import welvatec.common.modules.social.v1.utils.XV1ObjectInfo;

public class XV1SocialDefinitionInfo extends XV1ObjectInfo
{
    public boolean isEnabled;
    public String externalID;
    public XV1SocialDefinitionModuleInfo module;
}
