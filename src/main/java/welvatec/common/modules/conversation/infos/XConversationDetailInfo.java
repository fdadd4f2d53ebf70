/*
 * Carries a page of conversation details, lists of conversation IDs and starred conversation IDs,
 * and a flag marking the end of the data.
 */
package welvatec.common.modules.conversation.infos;

import java.util.List;

import welvatec.core.api.annotations.XAPIList;
import welvatec.core.id.XObjectID;
import welvatec.core.info.XDTO;

public class XConversationDetailInfo extends XDTO
  {
  @XAPIList(XConversationDetailConversationInfo.class)
  public List<XConversationDetailConversationInfo> ConversationInfos;

  @XAPIList(XObjectID.class)
  public List<XObjectID> ConversationIDs;

  @XAPIList(XObjectID.class)
  public List<XObjectID> StarredConversationIDs;

  public boolean EndOfData;
  }
