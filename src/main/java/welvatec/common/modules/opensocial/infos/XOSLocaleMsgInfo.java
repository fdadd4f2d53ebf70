/*
 * One named message text in an XOSLocaleInfo's Msgs list.
 */
package welvatec.common.modules.opensocial.infos;

import welvatec.core.info.XDTO;

public class XOSLocaleMsgInfo extends XDTO {
	public String Name;
	public String Text;
}
