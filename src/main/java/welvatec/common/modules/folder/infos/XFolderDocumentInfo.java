/*
 * One entry of a folder listing, held in XFolderDocumentsInfo.DocumentInfos, pairing a document's
 * metadata with its version entries and an associated chat.
 */
package welvatec.common.modules.folder.infos;

import java.util.List;

import welvatec.common.modules.chat.infos.XChatInfo;
import welvatec.common.modules.document.infos.XDocumentInfo;
import welvatec.core.api.annotations.XAPIList;
import welvatec.core.info.XDTO;

public class XFolderDocumentInfo extends XDTO
{
    public XDocumentInfo DocumentInfo;
    public @XAPIList(XFolderDocumentVersionInfo.class) List<XFolderDocumentVersionInfo> VersionInfos;
    public XChatInfo ChatInfo;
}
