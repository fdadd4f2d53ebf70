/*
 * One icon of a conversation type; it has the same fields as XOSGadgetTypeIconInfo.
 */
package welvatec.common.modules.opensocial.infos;

import welvatec.core.info.XDTO;

public class XConversationTypeIconInfo extends XDTO {
	public String IconName;
	public String IconMode;
	public String IconType;
	public int IconWidth;
	public int IconHeight;
	public String IconText;
}
