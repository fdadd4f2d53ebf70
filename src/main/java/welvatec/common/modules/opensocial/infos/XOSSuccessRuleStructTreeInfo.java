package welvatec.common.modules.opensocial.infos;

import welvatec.core.info.XDTO;

/**
 * In-memory representation of an success rule structural tree for Gadget + Team.
 */
@Deprecated
public class XOSSuccessRuleStructTreeInfo extends XDTO {
	/**
	 * Deprecated binary form of a success rule tree; XOSGadgetFieldCalculationInfo allows any
	 * number of operands.
	 */
	public Object NodeValue;

	public String Type;
	
	public XOSSuccessRuleStructTreeInfo LOperand;

	public XOSSuccessRuleStructTreeInfo ROperand;
}
