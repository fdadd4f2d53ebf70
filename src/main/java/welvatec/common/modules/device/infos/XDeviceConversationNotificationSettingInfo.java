/*
 * Holds one notification group and a boxed Boolean status for it, so the status can also be null.
 */
package welvatec.common.modules.device.infos;

import welvatec.common.modules.notification.enums.XNotificationGroup;
import welvatec.core.info.XDTO;

public class XDeviceConversationNotificationSettingInfo extends XDTO
{
	public XNotificationGroup DeviceNotificationSetting;
	public Boolean DeviceNotificationStatus;
}
