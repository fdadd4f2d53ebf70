/*
 * Pairs a document with its versions; each version entry carries the version info and its
 * annotators as IDs and user infos.
 */
package welvatec.common.modules.conversation.infos;

import java.util.List;

import welvatec.common.modules.document.infos.XDocumentInfo;
import welvatec.core.api.annotations.XAPIList;
import welvatec.core.info.XDTO;

//---------------------------------------------------------------------------------
// XConversationDocumentInfo
//---------------------------------------------------------------------------------
public class XConversationDocumentInfo extends XDTO
  {
  public XDocumentInfo DocumentInfo;

  @XAPIList(XConversationDocumentVersionInfo.class)
  public List<XConversationDocumentVersionInfo> VersionInfos;
  }
