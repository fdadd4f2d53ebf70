/*
 * Pairs a gadget with a count, as returned by getAllTypeGadgetCounts.
 */
package welvatec.common.modules.opensocial.infos;

import welvatec.core.info.XDTO;

public class XOSGadgetCountInfo extends XDTO {
	
	public XOSGadgetInfo GadgetInfo;
	
	public int GadgetCount;
}
