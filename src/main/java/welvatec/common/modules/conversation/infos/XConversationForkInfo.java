/*
 * Names a source conversation and chat, descriptions for source and target, and a flag for adding
 * to all containing tracks.
 */
package welvatec.common.modules.conversation.infos;

import welvatec.core.id.XObjectID;
import welvatec.core.info.XDTO;

//---------------------------------------------------------------------------------
// XConversationForkInfo
//---------------------------------------------------------------------------------
public class XConversationForkInfo extends XDTO
  {
  public XObjectID SourceConversationID;
  public XObjectID SourceChatID;
  public String    SourceDescription;
  public String    TargetDescription;
  public boolean   AddToAllContainingTracks;
  }
