/*
 * Document-level metadata on top of content info: the head version, attached documents, the lock
 * and busy holders with their expiry dates, and whether renditions are supported.
 */
package welvatec.common.modules.document.infos;

import java.util.Date;
import java.util.List;

import welvatec.core.api.annotations.XAPIList;
import welvatec.core.id.XObjectID;

public class XDocumentInfo extends XContentInfo
{
    // Properties

    public XVersionInfo HeadVersionInfo;

    /**
     * The element type is XDocumentInfo itself, so each attachment can in turn hold attachments.
     */
    @XAPIList(XDocumentInfo.class)

    public List<XDocumentInfo> AttachmentDocumentInfos;

    public XObjectID LockedByUserID;
    public Date LockedUntil;
    public XObjectID BusyByUserID;
    public Date BusyUntil;
    public boolean RenditionsSupported;
}
