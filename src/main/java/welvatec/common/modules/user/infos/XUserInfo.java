/*
 * Carries the public view of a user on top of XMemberInfo: contact and title fields, permission
 * and state flags, a color, status messages, phone numbers, last connect and disconnect dates, and
 * session infos. It is the type passed to each of the three Client methods of XUserModule.
 */
package welvatec.common.modules.user.infos;

import java.util.Date;
import java.util.List;

import welvatec.common.modules.member.infos.XMemberInfo;
import welvatec.core.api.annotations.XAPIList;

public class XUserInfo extends XMemberInfo {

  public String EMailAddress;
  public String Title;
  public String Organization;
  public boolean CanDiscover;
  public boolean CanCreateConversation;
  public boolean Verified;
  public boolean Guest;
  public boolean IsHidden;
  public int Color;
  public String OnlineStatusMessage;
  public String OfflineStatusMessage;
  @XAPIList(XUserPhoneNumberInfo.class)
  public List<XUserPhoneNumberInfo> PhoneNumbers;
  public Date LastConnectedDate;
  public Date LastDisconnectedDate;
  @XAPIList(XUserSessionInfo.class)
  public List<XUserSessionInfo> UserSessionInfos;

}
