package welvatec.common.modules.opensocial.infos;

import welvatec.core.info.XDTO;

/**
 * In memory representation of Gadget + Team Field Value.
 */
public class XOSGadgetTypeFieldValueInfo extends XDTO {

	public String Value;

	public String DisplayValue;
}
