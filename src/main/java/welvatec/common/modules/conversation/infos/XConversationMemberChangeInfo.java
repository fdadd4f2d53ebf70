/*
 * Identifies a member through an ID, user or group names with realm IDs, or a member conversation
 * ID. It carries the role, hidden and locked flags, and recommendation details.
 */
package welvatec.common.modules.conversation.infos;

import welvatec.common.modules.conversation.enums.XConversationRole;
import welvatec.core.id.XObjectID;
import welvatec.core.info.XDTO;

//
// XConversationMemberChangeInfo
//
// Specification to change conversation membership
//
public class XConversationMemberChangeInfo extends XDTO
  {
  public XObjectID MemberID;

  public String MemberUserName;

  public XObjectID MemberUserRealmID;

  public String MemberGroupName;

  public XObjectID MemberGroupRealmID;

  public XObjectID MemberConversationID;

  public XConversationRole MemberRole;

  public boolean MemberHidden;

  public boolean MemberLocked;

  public boolean IsRecommendation;

  public String RecommendationID;
  }
