/*
 * Describes one document version together with its annotators, given both as object IDs and as
 * user infos. Both fields are declared as Collection rather than List, so the type promises no
 * element order.
 */
package welvatec.common.modules.conversation.infos;

import java.util.Collection;

import welvatec.common.modules.document.infos.XVersionInfo;
import welvatec.common.modules.user.infos.XUserInfo;
import welvatec.core.api.annotations.XAPIList;
import welvatec.core.id.XObjectID;
import welvatec.core.info.XDTO;

//-----------------------------------------------------------------
// XConversationDocumentVersionInfo
//-----------------------------------------------------------------
public class XConversationDocumentVersionInfo extends XDTO
{
  public XVersionInfo VersionInfo;
  @XAPIList( XObjectID.class ) public Collection<XObjectID> AnnotatorIDs;
  @XAPIList( XUserInfo.class ) public Collection<XUserInfo> AnnotatorInfos;
}
//-----------------------------------------------------------------
