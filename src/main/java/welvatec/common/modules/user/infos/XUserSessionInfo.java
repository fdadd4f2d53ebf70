/*
 * Describes one session of a user: active flag and date, location, client agent and time zone;
 * XUserInfo and XUserSearchInfo hold lists of these.
 */
package welvatec.common.modules.user.infos;

import java.util.Date;

import welvatec.common.modules.object.infos.XObjectInfo;

public class XUserSessionInfo extends XObjectInfo {

  public boolean SessionActive;
  public Date SessionActiveDate;
  public String SessionLocation;
  public String SessionClientAgent;
  public String SessionTimeZone;

}
