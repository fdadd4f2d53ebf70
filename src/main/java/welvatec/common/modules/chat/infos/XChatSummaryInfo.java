package welvatec.common.modules.chat.infos;

import java.util.Collection;

import welvatec.core.api.annotations.XAPIList;
import welvatec.core.id.XObjectID;
import welvatec.core.info.XDTO;

/**
 * XChatSummaryInfo received along with a client that requests a XChatInfo of a summary chat for one or more
 * conversations.
 */
public class XChatSummaryInfo
   extends XDTO
{
   /**
    * Specifies all follow-ups of user chats.
    */
   @XAPIList(XObjectID.class)
   public Collection<XObjectID> AllFollowupChatIDs;
   
   /**
    * Specifies only follow-ups of user chats that have no comments or are at the top-level of a comment tree.
    */
   @XAPIList(XObjectID.class)
   public Collection<XObjectID> TopFollowupChatIDs;
}
