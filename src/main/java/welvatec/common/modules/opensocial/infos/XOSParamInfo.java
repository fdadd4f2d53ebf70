/*
 * A name and text pair, used as a feature's param.
 */
package welvatec.common.modules.opensocial.infos;

import welvatec.core.info.XDTO;

public class XOSParamInfo extends XDTO {
	public String Name;
	
	public String Text;
}
