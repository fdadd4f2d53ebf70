/*
 * Version entry within an XFolderDocumentInfo, pairing version metadata with the annotators as IDs
 * and as user infos, plus a chat.
 */
package welvatec.common.modules.folder.infos;

import java.util.Collection;

import welvatec.common.modules.chat.infos.XChatInfo;
import welvatec.common.modules.document.infos.XVersionInfo;
import welvatec.common.modules.user.infos.XUserInfo;
import welvatec.core.api.annotations.XAPIList;
import welvatec.core.id.XObjectID;
import welvatec.core.info.XDTO;

public class XFolderDocumentVersionInfo extends XDTO
{
    public XVersionInfo VersionInfo;
    public @XAPIList(XObjectID.class) Collection<XObjectID> AnnotatorIDs;
    public @XAPIList(XUserInfo.class) Collection<XUserInfo> AnnotatorInfos;
    public XChatInfo ChatInfo;
}
