/*
 * One RTC server's settings for a user, like XUserCSServerInfo but with a LastUsed flag.
 */
package welvatec.common.modules.user.infos;

import welvatec.core.id.XObjectID;
import welvatec.core.info.XDTO;
import welvatec.core.info.XInfo;

public class XUserRTCServerInfo extends XDTO {

  public XObjectID ServerID;
  public boolean LastUsed;
  public XInfo FieldValues;

}
