/*
 * Describes a definition's type as public fields: grouping and order, capability flags, a default
 * view, analytics flags, external and integration settings, default layout sizes and a success
 * rule.
 */
package welvatec.common.modules.social.v1.infos.socialdefinitions;

import welvatec.common.modules.social.v1.enums.socialdefinitions.XV1SocialDefinitionDefaultView;
import welvatec.core.info.XSocialDTO;

public class XV1SocialDefinitionTypeInfo extends XSocialDTO
{
    public String group;
    public int groupOrder;
    public int order;
    public boolean isCreatable;
    public boolean isUpdateable;
    public boolean isRenameable;
    public boolean isDiscoverable;
    public boolean isCloseable;
    public boolean isDeletable;
    /**
     * isCustomizable and hasUI are Boolean wrappers, so null is possible, unlike the primitive
     * flags around them, which default to false.
     */
    public Boolean isCustomizable;
    public Boolean hasUI;
    public XV1SocialDefinitionDefaultView defaultView;
    public boolean isAnalytics;
    public boolean isAnalyticsOutcome;
    /**
     * The template, regex and property key are plain strings; nothing here checks them.
     */
    public String externalUrlTemplate;
    public String externalUrlRegex;
    public String externalUrlPropertyKey;
    public boolean isScoping;
    public int rows;
    public int columns;
    public int labelWidth;
    public int labelHeight;
    public int fieldWidth;    // default width for all fields
    public int fieldHeight;   // default height for all fields
    public int fieldMaxCharacters;
    public String integrationUrl;
    public String integrationAdapter;
    /**
     * Holds the root node of a calculation whose operands can nest further nodes.
     */
    public XV1SocialDefinitionFieldCalculationInfo successRule;
}
