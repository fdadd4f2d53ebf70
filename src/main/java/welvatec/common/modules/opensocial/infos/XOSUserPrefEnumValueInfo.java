/*
 * One choice of an enum user preference: its stored value and display text.
 */
package welvatec.common.modules.opensocial.infos;

import welvatec.core.info.XDTO;

public class XOSUserPrefEnumValueInfo extends XDTO {
	public String Value;
	public String DisplayValue;
}
