/*
 * Result of getUserInviteStatus for one requested name: duplicate and invitable flags, three
 * invite-kind flags, and the realm.
 */
package welvatec.common.modules.user.infos;

import welvatec.core.id.XObjectID;
import welvatec.core.info.XDTO;

public class XUserInviteInfo extends XDTO {

  public String UserName;
  public boolean IsDuplicate;
  public boolean IsInvitable;
  public boolean IsInviteAsGuest;
  public boolean IsInviteAsOutsider;
  public boolean IsInviteAsParticipant;
  public XObjectID RealmID;

}
