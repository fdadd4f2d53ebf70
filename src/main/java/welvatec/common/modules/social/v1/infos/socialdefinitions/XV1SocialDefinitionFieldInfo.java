/*
 * Describes one field of a definition: its property key and type, a UI widget name, behaviour and
 * display flags, size and precision numbers, units and scale keys, a default and bounds, and a
 * list of allowed values.
 */
package welvatec.common.modules.social.v1.infos.socialdefinitions;

import java.util.List;

import welvatec.common.modules.social.v1.enums.socialdefinitions.XV1SocialDefinitionFieldType;
import welvatec.core.api.annotations.XAPIList;
import welvatec.core.info.XSocialDTO;

public class XV1SocialDefinitionFieldInfo extends XSocialDTO
{
    public String propertyKey;
    public XV1SocialDefinitionFieldType type;
    public String uiWidget;
    public boolean isCaseSensitive;
    public boolean isRequired;
    public boolean isReadOnly;
    public boolean isExternal;
    public boolean isAnalytics;
    /**
     * isDisplayedInDetail, isFilterable and isSortable are Boolean wrappers, so null can mean not
     * set, while the primitive flags default to false.
     */
    public Boolean isDisplayedInDetail;
    public boolean isDisplayedInSummary;
    public boolean isDisplayedInDigest;
    public Boolean isFilterable;
    public Boolean isSortable;
    public boolean isExcludedFromSimilarity;
    /**
     * These int sizes default to 0 when unset, so an unset value reads the same as an explicit
     * zero.
     */
    public int precision;
    public int scale;
    public int rows;
    public int columns;
    public int labelWidth;
    public int labelHeight;
    public int width;
    public int height;
    public int maxCharacters;
    public boolean isUnitsPrefix;
    public String unitsKey;
    public String scaleKey;
    /**
     * Deprecated, so uses draw a compiler warning; multiSelectGroup below is a separate String
     * field.
     */
    @Deprecated
    public boolean isMultiSelect;
    public String multiSelectGroup;
    public boolean isNotNullable;
    /**
     * The default and both bounds are kept as strings, whatever the field's type.
     */
    public String defaultValue;
    public String minimumValue;
    public String maximumValue;
    @XAPIList(XV1SocialDefinitionFieldValueInfo.class)
    public List<XV1SocialDefinitionFieldValueInfo> values;
}
