/*
 * One field of a gadget's type, nested in XOSGadgetTypeInfo.TypeFieldInfos. It has every field of
 * XConversationTypeFieldInfo plus FieldName, FieldUnits and FieldMultiSelectLabel. Its choice
 * values carry DisplayValue text rather than a key.
 */
package welvatec.common.modules.opensocial.infos;

import java.util.List;

import welvatec.common.modules.opensocial.enums.XOSGadgetTypeFieldType;
import welvatec.core.api.annotations.XAPIList;
import welvatec.core.info.XDTO;

/**
 * In-memory representation of a field in a conversation type.
 */
public class XOSGadgetTypeFieldInfo extends XDTO {
	public String FieldName;
	public String FieldUnits;
	public String FieldPropertyKey;
	/**
	 * One XOSGadgetTypeFieldType constant, for example DATE or CURRENCY.
	 */
	public XOSGadgetTypeFieldType FieldType;
	public String FieldUIWidget;
	public boolean FieldCaseSensitive;
	public boolean FieldRequired;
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
	public String FieldMultiSelectLabel;
	public boolean FieldNotNullable;
	public String FieldDefaultValue;
	public String FieldMinimumValue;
	public String FieldMaximumValue;
	/**
	 * Each entry pairs a stored Value with its DisplayValue text.
	 */
	@XAPIList(XOSGadgetTypeFieldValueInfo.class)
	public List<XOSGadgetTypeFieldValueInfo> FieldValues;
}
