/*
 * One entry for createUsers, holding the same realm, name and invitation flag that createUserEx
 * takes as arguments.
 */
package welvatec.common.modules.user.infos;

import welvatec.core.id.XObjectID;
import welvatec.core.info.XDTO;

public class XUserCreateInfo extends XDTO {

  public XObjectID RealmID;
  public String UserName;
  public boolean SendInvitation;

}
