/*
 * Gathers a definition's parts: a type block, preferences, and lists of fields, icons, locales,
 * required and optional features, and contents, with a separate info class for each kind of list
 * element.
 */
package welvatec.common.modules.social.v1.infos.socialdefinitions;

import java.util.List;

import welvatec.core.api.annotations.XAPIList;
import welvatec.core.info.XSocialDTO;

public class XV1SocialDefinitionModuleInfo extends XSocialDTO
{
    public XV1SocialDefinitionTypeInfo type;
    public XV1SocialDefinitionPrefsInfo prefs;
    /**
     * These lists have no initializer, so each is null until set.
     */
    @XAPIList(XV1SocialDefinitionFieldInfo.class)
    public List<XV1SocialDefinitionFieldInfo> fields;
    @XAPIList(XV1SocialDefinitionIconInfo.class)
    public List<XV1SocialDefinitionIconInfo> icons;
    @XAPIList(XV1SocialDefinitionLocaleInfo.class)
    public List<XV1SocialDefinitionLocaleInfo> locales;
    @XAPIList(XV1SocialDefinitionRequireFeatureInfo.class)
    public List<XV1SocialDefinitionRequireFeatureInfo> requires;
    @XAPIList(XV1SocialDefinitionOptionalFeatureInfo.class)
    public List<XV1SocialDefinitionOptionalFeatureInfo> optionals;
    @XAPIList(XV1SocialDefinitionContentInfo.class)
    public List<XV1SocialDefinitionContentInfo> contents;
}
