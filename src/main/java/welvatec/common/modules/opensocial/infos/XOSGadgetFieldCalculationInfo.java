package welvatec.common.modules.opensocial.infos;

import java.util.List;

import welvatec.core.api.annotations.XAPIList;
import welvatec.core.info.XDTO;

/**
 * In-memory representation of an constraint structural tree for Gadget + Team.
 */
public class XOSGadgetFieldCalculationInfo extends XDTO {
	/**
	 * A node in an expression tree: Type names the node kind, NodeValue holds a leaf value, and
	 * Operands holds the child nodes.
	 */
	public Object NodeValue;

	public String Type;

	/**
	 * Self-referencing list, so the tree can take any number of operands and any depth.
	 */
	@XAPIList(XOSGadgetFieldCalculationInfo.class)
	public List<XOSGadgetFieldCalculationInfo> Operands;
}
