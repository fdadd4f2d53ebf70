package welvatec.common.modules.conversation.infos;

import java.util.List;

import welvatec.core.api.annotations.XAPIList;
import welvatec.core.info.XDTO;

//
// XConversationMembersSortedPagedInfo
//
// paged as member info objects and additional information
//
public class XConversationMembersSortedPagedInfo extends XDTO
  {
  /**
   * A sorted page of members with the total number and an end marker.
   */
  @XAPIList(XConversationMemberInfo.class)
  public List<XConversationMemberInfo> MemberInfos;
  
  public int MemberTotal;

  public boolean EndOfData;
  }
