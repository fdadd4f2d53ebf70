/*
 * Carries the data that createDevice takes together with a user id. DeviceEnabled is a primitive
 * here, so when it is left unset it is false; the register data has no such flag at all.
 */
package welvatec.common.modules.device.infos;

import java.util.List;

import welvatec.common.modules.device.enums.XDeviceType;
import welvatec.common.modules.notification.enums.XNotificationGroup;
import welvatec.core.api.annotations.XAPIList;
import welvatec.core.info.XDTO;

public class XDeviceCreateInfo extends XDTO
{
	public String DeviceName;
	public boolean DeviceEnabled;

	public XDeviceType DeviceType;
	public String DevicePhysicalID;

	public String DeviceToken;
	public String DeviceAppBundleID;

	public @XAPIList(XNotificationGroup.class) List<XNotificationGroup> DeviceNotificationSettings;
}
