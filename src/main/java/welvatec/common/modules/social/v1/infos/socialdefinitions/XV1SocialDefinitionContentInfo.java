/*
 * One content entry of a definition: a preferred width and height kept as strings, an href, a
 * type, a list of view names and text.
 */
package welvatec.common.modules.social.v1.infos.socialdefinitions;

import java.util.List;

import welvatec.core.api.annotations.XAPIList;
import welvatec.core.info.XSocialDTO;

public class XV1SocialDefinitionContentInfo extends XSocialDTO
{
    public String preferredWidth;
    public String preferredHeight;
    public String href;
    public String type;
    @XAPIList(String.class)
    public List<String> views;
    public String text;
}
