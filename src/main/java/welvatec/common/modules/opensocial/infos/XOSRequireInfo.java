/*
 * A feature a gadget module requires, with its version and XOSParamInfo params; it has the same
 * shape as XOSOptionalInfo.
 */
package welvatec.common.modules.opensocial.infos;

import java.util.List;

import welvatec.core.api.annotations.XAPIList;
import welvatec.core.info.XDTO;

public class XOSRequireInfo extends XDTO {
	public String Feature;
	public String Version;
	
	@XAPIList(XOSParamInfo.class)
	public List<XOSParamInfo> Params;
}
