/*
 * Entry from the date-format queries: an ID, a label, a language code and two sample strings.
 */
package welvatec.common.modules.admin.infos;

import welvatec.core.info.XDTO;

public class XDateFormatInfo extends XDTO
{
	public String ID;
	public String Label;
	public String LanguageCode;
	public String ShortDateTimeSample;
	public String LongDateTimeSample;
}
