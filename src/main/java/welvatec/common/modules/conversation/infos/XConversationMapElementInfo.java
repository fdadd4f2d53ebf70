/*
 * Describes one element of a conversation map: a number, the element kind, and the chat ID it
 * refers to.
 */
package welvatec.common.modules.conversation.infos;

import welvatec.common.modules.conversation.enums.XConversationMapElementType;
import welvatec.core.id.XObjectID;
import welvatec.core.info.XDTO;

//-----------------------------------------------------------------
// XConversationMapElementInfo
//-----------------------------------------------------------------
public class XConversationMapElementInfo extends XDTO
{
  public int Number;

  public XConversationMapElementType Type;

  public XObjectID ChatID;
}
//-----------------------------------------------------------------
