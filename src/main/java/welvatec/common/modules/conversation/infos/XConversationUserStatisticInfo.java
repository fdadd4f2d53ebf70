/*
 * Pairs a user ID with an integer count as one statistic entry. The count is a primitive int, so
 * it is never null and defaults to zero.
 */
package welvatec.common.modules.conversation.infos;

import welvatec.core.id.XObjectID;
import welvatec.core.info.XDTO;

//-----------------------------------------------------------------
// XConversationUserStatisticInfo
//-----------------------------------------------------------------
public class XConversationUserStatisticInfo extends XDTO
  {

  public XObjectID UserID;
  public int       Count;

  }
//-----------------------------------------------------------------
