/*
 * Carries the fields passed to updateDevice. DeviceEnabled is a boxed Boolean here, so it can be
 * null as well as true or false, unlike the primitive flag in the create and info classes.
 */
package welvatec.common.modules.device.infos;

import java.util.List;

import welvatec.common.modules.device.enums.XDeviceType;
import welvatec.common.modules.notification.enums.XNotificationGroup;
import welvatec.core.api.annotations.XAPIList;
import welvatec.core.info.XDTO;

public class XDeviceUpdateInfo extends XDTO
{
	public String DeviceName;
	public Boolean DeviceEnabled;

	public XDeviceType DeviceType;
	public String DevicePhysicalID;

	public String DeviceToken;
	public String DeviceAppBundleID;

	public @XAPIList(XNotificationGroup.class) List<XNotificationGroup> DeviceNotificationSettings;
}
