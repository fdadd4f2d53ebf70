/*
 * A feature a gadget module may use, with its version and params; it has the same shape as
 * XOSRequireInfo.
 */
package welvatec.common.modules.opensocial.infos;

import java.util.List;

import welvatec.core.api.annotations.XAPIList;
import welvatec.core.info.XDTO;

public class XOSOptionalInfo extends XDTO {
	public String Feature;
	public String Version;
	
	@XAPIList(XOSParamInfo.class)
	public List<XOSParamInfo> Params;
}
