/*
 * One preload entry of a gadget module; every attribute, Views included, is a String.
 */
package welvatec.common.modules.opensocial.infos;

import welvatec.core.info.XDTO;

public class XOSPreloadInfo extends XDTO {
	public String HREF;
	public String Authz;
	public String SignOwner;
	public String SignViewer;
	public String Views;
}
