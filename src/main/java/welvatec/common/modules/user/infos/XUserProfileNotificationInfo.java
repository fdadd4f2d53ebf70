/*
 * Pairs a notification group with its setting; getProfileNotificationSettings returns a list of
 * these and setProfileNotificationSettings takes one back.
 */
package welvatec.common.modules.user.infos;

import welvatec.common.modules.notification.enums.XNotificationGroup;
import welvatec.common.modules.notification.enums.XNotificationSetting;
import welvatec.core.info.XDTO;

public class XUserProfileNotificationInfo extends XDTO {

  public XNotificationSetting NotificationSetting;
  public XNotificationGroup NotificationGroup;

}
