/*
 * One icon entry with a name, mode and type, integer width and height, and text.
 */
package welvatec.common.modules.social.v1.infos.socialdefinitions;

import welvatec.core.info.XSocialDTO;

public class XV1SocialDefinitionIconInfo extends XSocialDTO
{
    public String name;
    public String mode;
    public String type;
    public int width;
    public int height;
    public String text;
}
