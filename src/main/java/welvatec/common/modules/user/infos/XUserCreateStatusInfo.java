/*
 * Reports one createUsers entry: the user's IDs, display data and outsider flag, a Status value,
 * failure details as message, resource ID and class name Strings, and the realm's ID, name, data
 * and internal flag. Failure details cross the API as text, not as an exception object.
 */
package welvatec.common.modules.user.infos;

import welvatec.common.modules.user.enums.XUserCreateStatus;
import welvatec.core.id.XObjectID;
import welvatec.core.info.XDTO;

public class XUserCreateStatusInfo extends XDTO {

  public XObjectID UserID;
  public String UserName;
  public String UserDisplayName;
  public XObjectID UserProfilePictureID;
  public XObjectID UserScaledPictureID;
  public boolean UserIsOutsider;
  public XUserCreateStatus Status;
  public String FailureMessage;
  public String FailureResourceID;
  public String FailureClass;
  public XObjectID RealmID;
  public String RealmName;
  public String RealmData;
  public boolean RealmInternal;

}
