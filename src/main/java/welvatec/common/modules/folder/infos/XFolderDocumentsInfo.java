/*
 * Result of XFolderModule.Server.getFolderDocuments: the listed entries, breadcrumbs, a root
 * folder and conversation ID, and an end-of-data flag.
 */
package welvatec.common.modules.folder.infos;

import java.util.List;

import welvatec.common.modules.document.infos.XBreadCrumbInfo;
import welvatec.core.api.annotations.XAPIList;
import welvatec.core.id.XObjectID;
import welvatec.core.info.XDTO;

public class XFolderDocumentsInfo extends XDTO
{
    public XObjectID ConversationID;
    public XObjectID RootFolderID;
    public @XAPIList(XFolderDocumentInfo.class) List<XFolderDocumentInfo> DocumentInfos;
    public @XAPIList(XBreadCrumbInfo.class) List<XBreadCrumbInfo> BreadCrumbsInfos;
    public boolean EndOfData;
}
