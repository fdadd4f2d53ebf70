/*
 * Joins a member's info with its conversation role, date, hidden and locked flags, and profile. It
 * also records whether the member is entered, connected or direct.
 */
package welvatec.common.modules.conversation.infos;

import java.util.Date;

import welvatec.common.modules.conversation.enums.XConversationRole;
import welvatec.common.modules.member.infos.XMemberInfo;
import welvatec.core.info.XDTO;

//
// XConversationMemberInfo
//
// Role of a member/guest in conversation
//
public class XConversationMemberInfo extends XDTO
  {
  public XMemberInfo MemberInfo;

  public XConversationRole MemberRole;

  public Date MemberDate;

  public boolean MemberHidden;

  public boolean MemberLocked;

  public XConversationMemberProfileInfo MemberProfileInfo;

  public boolean MemberEntered;

  public boolean MemberConnected;

  public boolean MemberDirect;
  }
