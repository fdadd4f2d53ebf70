/*
 * One link of a gadget module: its Rel and target HREF.
 */
package welvatec.common.modules.opensocial.infos;

import welvatec.core.info.XDTO;

public class XOSLinkInfo extends XDTO {
	public String Rel;
	public String HREF;
}
