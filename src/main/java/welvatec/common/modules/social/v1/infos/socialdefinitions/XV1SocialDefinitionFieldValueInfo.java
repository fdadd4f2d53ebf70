/*
 * One allowed value paired with a key for its displayed text.
 */
package welvatec.common.modules.social.v1.infos.socialdefinitions;

import welvatec.core.info.XSocialDTO;

public class XV1SocialDefinitionFieldValueInfo extends XSocialDTO
{
    public String value;
    public String displayValueKey;
}
