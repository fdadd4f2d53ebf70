/*
 * Entry from the time-zone queries, holding the offset both as an int and as a string.
 */
package welvatec.common.modules.admin.infos;

import welvatec.core.info.XDTO;

public class XTimeZoneInfo extends XDTO
{
	public String ID;
	public String Label;
	public int RawOffset;
	public String FormattedOffset;
}
