/*
 * Carries three counts: discoverable conversations, and accessible conversations split into open
 * and closed.
 */
package welvatec.common.modules.conversation.infos;

import welvatec.core.info.XDTO;

//-----------------------------------------------------------------
// XConversationCountsInfo
//-----------------------------------------------------------------
public class XConversationCountsInfo extends XDTO
{
  public int DiscoverableCount;
  public int AccessibleOpenCount;
  public int AccessibleClosedCount;
}
//-----------------------------------------------------------------
