/*
 * Carries what registerDevice needs. Unlike the create and update data it has no enabled flag;
 * otherwise it matches the create data field for field.
 */
package welvatec.common.modules.device.infos;

import java.util.List;

import welvatec.common.modules.device.enums.XDeviceType;
import welvatec.common.modules.notification.enums.XNotificationGroup;
import welvatec.core.api.annotations.XAPIList;
import welvatec.core.info.XDTO;

public class XDeviceRegisterInfo extends XDTO
{
	public String DeviceName;
	public XDeviceType DeviceType;
	public String DevicePhysicalID;

	public String DeviceToken;
	public String DeviceAppBundleID;

	public @XAPIList(XNotificationGroup.class) List<XNotificationGroup> DeviceNotificationSettings;
}
