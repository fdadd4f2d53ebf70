/*
 * Settings view of one RTC server, returned by the site and user settings calls, with its object
 * ID and name, reachability and message, descriptive texts, setting fields and native apps.
 */
package welvatec.common.modules.rtc.infos;

import java.util.List;

import welvatec.core.api.annotations.XAPIList;
import welvatec.core.id.XObjectID;
import welvatec.core.info.XDTO;

public class XRTCServerSettingsInfo extends XDTO {

	public XObjectID RTCServerObjectID;
	public String RTCServerObjectName;
	public boolean SaveUserPasswords;
	public boolean LastUsed;
	public boolean ServiceUnreachable;
	public String ServiceUnreachableMessage;
	public String DisplayName;
	public String Version;
	public String About;
	@XAPIList(XRTCServerSettingsFieldInfo.class) public List<XRTCServerSettingsFieldInfo> Fields;
	@XAPIList(XRTCNativeAppInfo.class) public List<XRTCNativeAppInfo> NativeApps;
}
