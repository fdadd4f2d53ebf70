/*
 * One locale of a gadget module: language, country, Messages string, text direction and a list of
 * named message texts.
 */
package welvatec.common.modules.opensocial.infos;

import java.util.List;

import welvatec.core.api.annotations.XAPIList;
import welvatec.core.info.XDTO;

public class XOSLocaleInfo extends XDTO {
	public String Lang;
	public String Country;
	public String Messages;
	public String LanguageDirection;
	@XAPIList(XOSLocaleMsgInfo.class)
	public List<XOSLocaleMsgInfo> Msgs;
}
