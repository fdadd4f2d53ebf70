/*
 * Names a conversation and a list of map element kinds to filter its map by.
 */
package welvatec.common.modules.conversation.infos;

import java.util.List;

import welvatec.common.modules.conversation.enums.XConversationMapElementType;
import welvatec.core.api.annotations.XAPIList;
import welvatec.core.id.XObjectID;
import welvatec.core.info.XDTO;

//-----------------------------------------------------------------
// XConversationMapFilterInfo
//-----------------------------------------------------------------
public class XConversationMapFilterInfo extends XDTO
  {
  public XObjectID ConversationID;
  @XAPIList(XConversationMapElementType.class)
  public List<XConversationMapElementType> ElementTypes;
  }
