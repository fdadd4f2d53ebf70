/*
 * One localized message: a name and its text.
 */
package welvatec.common.modules.social.v1.infos.socialdefinitions;

import welvatec.core.info.XSocialDTO;

public class XV1SocialDefinitionLocaleMsgInfo extends XSocialDTO
{
    public String name;
    public String text;
}
