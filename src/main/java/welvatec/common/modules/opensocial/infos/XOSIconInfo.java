/*
 * One gadget module icon in XOSModuleInfo.Icons.
 */
package welvatec.common.modules.opensocial.infos;

import welvatec.core.info.XDTO;

public class XOSIconInfo extends XDTO {
	public String Mode;
	public String Type;
	public String Text;
}
