/*
 * Holds a search term and a result order, reusing the document search order enum.
 */
package welvatec.common.modules.conversation.infos;

import welvatec.common.modules.document.enums.XDocumentSearchOrder;
import welvatec.core.info.XDTO;

//-----------------------------------------------------------------
// XConversationSearchInfo
//-----------------------------------------------------------------
public class XConversationSearchInfo extends XDTO
  {
  public String SearchTerm;
  
  public XDocumentSearchOrder OrderBy;
  }
//-----------------------------------------------------------------
