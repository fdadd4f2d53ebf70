/*
 * Pairs one device with its notification settings inside one conversation; getConversationDevices
 * and getConversationDevice in the device module return this type.
 */
package welvatec.common.modules.device.infos;

import java.util.List;

import welvatec.core.api.annotations.XAPIList;
import welvatec.core.info.XDTO;

public class XDeviceConversationInfo extends XDTO
{
	public XDeviceInfo DeviceInfo;
	public @XAPIList(XDeviceConversationNotificationSettingInfo.class) List<XDeviceConversationNotificationSettingInfo> DeviceNotificationSettings;
}
