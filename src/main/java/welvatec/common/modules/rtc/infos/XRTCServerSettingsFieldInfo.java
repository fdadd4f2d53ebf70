/*
 * One server setting with its value, label, and its password, site-settable and user-settable
 * flags.
 */
package welvatec.common.modules.rtc.infos;

import welvatec.core.info.XDTO;

public class XRTCServerSettingsFieldInfo extends XDTO {
	public String ID;
	public boolean Password;
	public boolean SiteSettable;
	public boolean UserSettable;
	public String Label;
	public String Description;
	public String Value;
}
