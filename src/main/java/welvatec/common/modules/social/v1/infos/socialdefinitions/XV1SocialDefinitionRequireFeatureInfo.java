/*
 * One required feature, named with a version string; it has the same shape as the optional-feature
 * class.
 */
package welvatec.common.modules.social.v1.infos.socialdefinitions;

import welvatec.core.info.XSocialDTO;

public class XV1SocialDefinitionRequireFeatureInfo extends XSocialDTO
{
    public String feature;
    public String version;
}
