/*
 * Pairs one notification setting with one notification group. It extends XObjectInfo directly
 * rather than XRealmInfo, and both fields stay null until set.
 */
package welvatec.common.modules.realm.infos;

import welvatec.common.modules.notification.enums.XNotificationGroup;
import welvatec.common.modules.notification.enums.XNotificationSetting;
import welvatec.common.modules.object.infos.XObjectInfo;

public class XRealmNotificationInfo extends XObjectInfo 
{
	public XNotificationSetting NotificationSetting;
	public XNotificationGroup NotificationGroup;
	
	public XRealmNotificationInfo()
	{
	}
}
