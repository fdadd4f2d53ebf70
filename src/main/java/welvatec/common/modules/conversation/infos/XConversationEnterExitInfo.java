/*
 * Carries a conversation's ID, name, object type and gadget ID, together with a user's ID and name
 * and a wall owner ID.
 */
package welvatec.common.modules.conversation.infos;

import welvatec.core.id.XObjectID;
import welvatec.core.info.XDTO;

//---------------------------------------------------------------------------------
// XConversationEnterExitInfo
//---------------------------------------------------------------------------------
public class XConversationEnterExitInfo extends XDTO
  {
  public XObjectID ConversationID;
  public String    ConversationName;
  public String    ConversationObjectType;
  public XObjectID ConversationGadgetID;
  public XObjectID UserID;
  public String    UserName;
  public XObjectID WallOwnerID;
  }
