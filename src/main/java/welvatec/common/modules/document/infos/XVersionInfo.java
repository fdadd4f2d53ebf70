/*
 * Metadata of one document version: its number, attachment versions, rendition support with
 * thumbnail and page-image states, page count, a completeness flag, lock and busy holders,
 * breadcrumbs, the users who entered it, and its copies to CS servers.
 */
package welvatec.common.modules.document.infos;

import java.util.Date;
import java.util.List;

import welvatec.common.modules.document.enums.XRenditionState;
import welvatec.core.api.annotations.XAPIList;
import welvatec.core.id.XObjectID;

public class XVersionInfo extends XContentInfo
{
    // Properties

    public int VersionNumber;

    @XAPIList(XVersionInfo.class)

    public List<XVersionInfo> AttachmentVersionInfos;
    /**
     * Repeats the rendition, lock and busy fields of XDocumentInfo, since both classes extend
     * XContentInfo directly rather than one another.
     */
    public boolean RenditionsSupported;
    /**
     * Thumbnail and page images have separate states, so one can be READY while the other is still
     * NOT_READY_YET.
     */
    public XRenditionState ThumbnailState;
    public XRenditionState PageImagesState;
    public int NumberOfPages;
    public boolean Complete;
    public XObjectID LockedByUserID;
    public Date LockedUntil;
    public XObjectID BusyByUserID;
    public Date BusyUntil;

    @XAPIList(XBreadCrumbInfo.class)

    public List<XBreadCrumbInfo> BreadCrumbsInfos;

    @XAPIList(XVersionEnteredUserInfo.class)

    public List<XVersionEnteredUserInfo> EnteredUserInfos;

    @XAPIList(XVersionCopiedToCSInfo.class)

    public List<XVersionCopiedToCSInfo> VersionCopiedToCSInfos;
}
