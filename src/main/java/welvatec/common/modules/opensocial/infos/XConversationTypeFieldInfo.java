/*
 * Carries one field of a conversation type's preferences: property key, FieldType, widget, boolean
 * flags, precision and layout sizes, string bounds and default, and choice values. It matches
 * XOSGadgetTypeFieldInfo, except that it has no FieldName, FieldUnits or FieldMultiSelectLabel.
 */
package welvatec.common.modules.opensocial.infos;

import java.util.List;

import welvatec.common.modules.opensocial.enums.XOSGadgetTypeFieldType;
import welvatec.core.api.annotations.XAPIList;
import welvatec.core.info.XDTO;

/**
 * In-memory representation of a field in a conversation type.
 */
public class XConversationTypeFieldInfo extends XDTO {
	public String FieldPropertyKey;
	public XOSGadgetTypeFieldType FieldType;
	public String FieldUIWidget;
	public boolean FieldRequired;
	public boolean FieldCaseSensitive;
	public boolean FieldFilterable;
	public boolean FieldSortable;
	public boolean FieldIsExcludedFromSimilarity;
	public boolean FieldDisplayInDetail;
	public boolean FieldDisplayInSummary;
	public boolean FieldDisplayInDigest;
	public boolean FieldReadOnly;
	public boolean FieldExternal;
	public boolean FieldAnalytics;
	public int FieldPrecision;
	public int FieldScale;
	public int FieldRows;
	public int FieldColumns;
	public int FieldLabelWidth;
	public int FieldLabelHeight;
	public int FieldWidth;
	public int FieldHeight;
	public int FieldMaxCharacters;
	public boolean FieldUnitsPrefix;
	public String FieldUnitsKey;
	public String FieldScaleKey;
	public String FieldMultiSelectGroup;
	public boolean FieldNotNullable;
	public String FieldDefaultValue;
	/**
	 * Bounds and default are strings, so one field layout serves every FieldType, e.g. DATE or
	 * DOUBLE.
	 */
	public String FieldMinimumValue;
	public String FieldMaximumValue;
	/**
	 * Each choice entry pairs a stored Value with a DisplayValueKey, not a DisplayValue.
	 */
	@XAPIList(XConversationTypeFieldValueInfo.class)
	public List<XConversationTypeFieldValueInfo> FieldValues;
}
