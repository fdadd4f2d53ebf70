/*
 * Full description of a gadget's conversation type, nested in XOSGadgetInfo.GadgetTypeInfo. It
 * carries every setting of XConversationTypePrefsInfo, with fields and icons held as
 * XOSGadgetTypeFieldInfo and XOSGadgetTypeIconInfo lists. It adds the group name and the type name
 * in singular and plural, each with a lowercase copy.
 */
package welvatec.common.modules.opensocial.infos;

import java.util.List;

import welvatec.common.modules.opensocial.enums.XOSGadgetTypeView;
import welvatec.core.api.annotations.XAPIList;
import welvatec.core.info.XDTO;

/**
 * In-memory representation of a conversation type,
 * including all of its attributes along with a list of fields.
 */
public class XOSGadgetTypeInfo extends XDTO {
	public String TypeGroup;
	public int TypeGroupOrder;
	
	public String TypeGroupName;	
	public String TypeGroupNameLowercase;
	
	public String TypeName;
	/**
	 * Lowercase forms are separate fields, and nothing here derives one form from another, so
	 * whoever fills this DTO sets each form.
	 */
	public String TypeNameLowercase;
	public String TypeNamePlural;
	public String TypeNamePluralLowercase;	
	public int TypeOrder;
	public boolean TypeCreatable;
	public boolean TypeUpdateable;
	public boolean TypeRenameable;
	public boolean TypeDiscoverable;
	public boolean TypeCloseable;
	public boolean TypeDeletable;
	public boolean TypeCustomizable;
	public boolean TypeUI;
	public XOSGadgetTypeView TypeDefaultView;
	public boolean TypeAnalytics;
	public boolean TypeAnalyticsOutcome;
	public String TypeExternalUrlTemplate;
	public String TypeExternalUrlRegex;
	public String TypeExternalUrlPropertyKey;
	public boolean TypeScoping;
	public int TypeRows;
	public int TypeColumns;
	public int TypeLabelWidth;
	public int TypeLabelHeight;
	public int TypeFieldWidth;
	public int TypeFieldHeight;
	public int TypeFieldMaxCharacters;
	public String TypeIntegrationUrl;
	public String TypeIntegrationAdapter;
	@XAPIList(XOSGadgetTypeFieldInfo.class)
	public List<XOSGadgetTypeFieldInfo> TypeFieldInfos;
	@XAPIList(XOSGadgetTypeIconInfo.class)
	public List<XOSGadgetTypeIconInfo> TypeIconInfos;
	/**
	 * Root node of the success-rule tree of XOSGadgetFieldCalculationInfo nodes.
	 */
	public XOSGadgetFieldCalculationInfo TypeSuccessRule;
}
