/*
 * One locale of a definition, named by language and country, with a messages string, a text
 * direction and a list of name and text message pairs.
 */
package welvatec.common.modules.social.v1.infos.socialdefinitions;

import java.util.List;

import welvatec.core.api.annotations.XAPIList;
import welvatec.core.info.XSocialDTO;

public class XV1SocialDefinitionLocaleInfo extends XSocialDTO
{
    public String lang;
    public String country;
    public String messages;
    public String languageDirection;
    @XAPIList(XV1SocialDefinitionLocaleMsgInfo.class)
    public List<XV1SocialDefinitionLocaleMsgInfo> msgs;
}
