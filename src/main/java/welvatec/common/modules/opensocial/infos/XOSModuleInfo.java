/*
 * Gadget module data returned by getGadgetInfo. It holds conversation-type preferences,
 * specification version, a core-feature flag and module prefs. It also lists required and optional
 * features, preloads, icons, locales, links, user prefs and contents.
 */
package welvatec.common.modules.opensocial.infos;

import java.util.List;

import welvatec.core.api.annotations.XAPIList;
import welvatec.core.info.XDTO;

public class XOSModuleInfo extends XDTO {
	public XConversationTypePrefsInfo ConversationTypePrefs;
	public String SpecificationVersion;
	public boolean FoundCoreFeature;
	public XOSModulePrefsInfo ModulePrefs;

	@XAPIList(XOSRequireInfo.class)
	public List<XOSRequireInfo> Requires;

	@XAPIList(XOSOptionalInfo.class)
	public List<XOSOptionalInfo> Optionals;

	@XAPIList(XOSPreloadInfo.class)
	public List<XOSPreloadInfo> Preloads;

	@XAPIList(XOSIconInfo.class)
	public List<XOSIconInfo> Icons;

	@XAPIList(XOSLocaleInfo.class)
	public List<XOSLocaleInfo> Locales;

	@XAPIList(XOSLinkInfo.class)
	public List<XOSLinkInfo> Links;
	
	@XAPIList(XOSUserPrefInfo.class)
	public List<XOSUserPrefInfo> UserPrefs;
	
	@XAPIList(XOSContentInfo.class)
	public List<XOSContentInfo> Contents;
}
