/*
 * Describes a stored device as the device module returns it and as the Client callbacks receive
 * it. It extends XObjectInfo rather than XDTO, and it carries the same enabled, type, token and
 * notification-group data that the create and update inputs supply.
 */
package welvatec.common.modules.device.infos;

import java.util.List;

import welvatec.common.modules.device.enums.XDeviceType;
import welvatec.common.modules.notification.enums.XNotificationGroup;
import welvatec.common.modules.object.infos.XObjectInfo;
import welvatec.core.api.annotations.XAPIList;

public class XDeviceInfo extends XObjectInfo
{
	public boolean DeviceEnabled;

	public XDeviceType DeviceType;
	public String DevicePhysicalID;

	public String DeviceToken;
	public String DeviceAppBundleID;

	public @XAPIList(XNotificationGroup.class) List<XNotificationGroup> DeviceNotificationSettings;
}
