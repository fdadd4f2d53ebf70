/*
 * Preferences of one conversation type: grouping and ordering, boolean capability flags, default
 * view, external URL and integration settings, default field layout sizes, field and icon lists,
 * and a success rule. It holds the same settings as XOSGadgetTypeInfo. It has none of the type and
 * group name fields, and its lists use the XConversationType field and icon classes.
 */
package welvatec.common.modules.opensocial.infos;

import java.util.List;

import welvatec.common.modules.opensocial.enums.XOSGadgetTypeView;
import welvatec.core.api.annotations.XAPIList;
import welvatec.core.info.XDTO;

/**
 * In-memory representation of a conversation type's preferences.
 */
public class XConversationTypePrefsInfo extends XDTO {
	public String TypeGroup;

	public int TypeGroupOrder;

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
	
	@XAPIList(XConversationTypeFieldInfo.class)
	public List<XConversationTypeFieldInfo> TypeFields;

	@XAPIList(XConversationTypeIconInfo.class)
	public List<XConversationTypeIconInfo> TypeIcons;
	
	/**
	 * Root of a tree of XOSGadgetFieldCalculationInfo nodes, each with a value, a type and a list
	 * of operand children.
	 */
	public XOSGadgetFieldCalculationInfo TypeSuccessRule;
}
