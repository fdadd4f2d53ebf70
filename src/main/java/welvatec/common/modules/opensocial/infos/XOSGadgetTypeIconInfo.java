/*
 * One icon of a gadget type, listed in XOSGadgetTypeInfo.TypeIconInfos; it has the same fields as
 * XConversationTypeIconInfo.
 */
package welvatec.common.modules.opensocial.infos;

import welvatec.core.info.XDTO;

public class XOSGadgetTypeIconInfo extends XDTO {
	public String IconName;
	public String IconMode;
	public String IconType;
	public int IconWidth;
	public int IconHeight;
	public String IconText;
}
