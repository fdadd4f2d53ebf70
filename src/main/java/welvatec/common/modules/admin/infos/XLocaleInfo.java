/*
 * Entry from the locale queries and getEffectiveLocale; Supported is a primitive flag.
 */
package welvatec.common.modules.admin.infos;

import welvatec.core.info.XDTO;

public class XLocaleInfo extends XDTO
{
	public String Label;
	public String ID;
	public boolean Supported;
}
