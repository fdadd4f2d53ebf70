package welvatec.common.modules.opensocial.infos;

import welvatec.core.info.XDTO;

/**
 * In-memory representation of an success rule JSON representation for Gadget + Team.
 */
@Deprecated
public class XOSSuccessRuleTreeInfo extends XDTO {

	/**
	 * Deprecated; the success rule as a raw JSON string.
	 */
	public String SuccessRuleJSON;
}
