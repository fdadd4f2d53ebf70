package welvatec.common.modules.conversation.infos;

import java.util.List;

import welvatec.core.api.annotations.XAPIList;
import welvatec.core.id.XObjectID;
import welvatec.core.info.XDTO;
import welvatec.core.utils.XChatsRead;

/**
 * ChatIDs, ParentIDs and Ordinals must stay the same length, with one entry per chat at the same
 * index.
 */
public class XConversationMapInfo extends XDTO
  {
  // given as three parallel lists for chat, parentId, and ordinal

  @XAPIList( XObjectID.class )
  public List<XObjectID> ChatIDs;

  @XAPIList( XObjectID.class )
  public List<XObjectID> ParentIDs;

  @XAPIList( Integer.class )
  public List<Integer> Ordinals;

  // content of map, as elements which refer to the above chat infos and parent infos

  @XAPIList( XConversationMapElementInfo.class )
  public List<XConversationMapElementInfo> Elements;

  /**
   * Read state of the chats in the map, for the caller.
   */
  public XChatsRead ChatsRead;

  }
