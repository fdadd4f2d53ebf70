/*
 * Returned by getMyDetails and getUserDetails: wraps the plain XUserInfo and adds boolean role and
 * state flags on top of XMemberDetailsInfo. Each flag defaults to false until set.
 */
package welvatec.common.modules.user.infos;

import welvatec.common.modules.member.infos.XMemberDetailsInfo;

public class XUserDetailsInfo extends XMemberDetailsInfo {

  public XUserInfo UserInfo;
  public boolean Admin;
  public boolean Tenant;
  public boolean AppAuthor;
  public boolean AppID;
  public boolean Bypass;
  public boolean Guest;
  public boolean Outsider;
  public boolean IsOnLegalHold;
  public boolean RetentionExtended;
  public boolean Developer;
  public boolean LegalDiscoverer;
  public boolean ActOnBehalfOf;
  public boolean Locked;

}
