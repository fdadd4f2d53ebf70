package welvatec.common.modules.conversation.infos;

import java.util.List;

import welvatec.core.api.annotations.XAPIList;
import welvatec.core.info.XDTO;

//
// conversation members paged as member info objects
//
public class XConversationMembersPagedInfo extends XDTO
  {
  /**
   * One page of members.
   */
  @XAPIList(XConversationMemberInfo.class)
  public List<XConversationMemberInfo> MemberInfos;
  }
