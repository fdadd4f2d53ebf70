/*
 * Returned by the Ex lookups and findUsersWithLimit, extending XMemberSearchInfo with title,
 * address, phone numbers and session infos, plus lists of entered conversations and document
 * versions. Contact, Guest and Outsider default to false.
 */
package welvatec.common.modules.user.infos;

import java.util.List;

import welvatec.common.modules.conversation.infos.XConversationGetInfo;
import welvatec.common.modules.document.infos.XVersionInfo;
import welvatec.common.modules.member.infos.XMemberSearchInfo;
import welvatec.core.api.annotations.XAPIList;

public class XUserSearchInfo extends XMemberSearchInfo {

  public String Title;
  public XUserAddressInfo Address;
  @XAPIList(XUserPhoneNumberInfo.class)
  public List<XUserPhoneNumberInfo> PhoneNumbers;
  @XAPIList(XUserSessionInfo.class)
  public List<XUserSessionInfo> UserSessionInfos;
  @XAPIList(XConversationGetInfo.class)
  public List<XConversationGetInfo> EnteredConversationInfos;
  @XAPIList(XVersionInfo.class)
  public List<XVersionInfo> EnteredVersionInfos;
  public boolean Contact;
  public boolean Guest;
  public boolean Outsider;

}
