/*
 * One CS server's settings for a user, a server ID plus free-form XInfo values;
 * clearCSServerSettings is the matching call by server and field ID.
 */
package welvatec.common.modules.user.infos;

import welvatec.core.id.XObjectID;
import welvatec.core.info.XDTO;
import welvatec.core.info.XInfo;

public class XUserCSServerInfo extends XDTO {

  public XObjectID ServerID;
  public XInfo FieldValues;

}
