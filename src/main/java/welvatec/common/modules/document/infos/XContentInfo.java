/*
 * Content metadata shared by documents and versions, extending the artifact info with the
 * content's name, MIME type, length, version count and download settings. The CS-prefixed fields
 * describe content tied to a CS server: its source server, copy-back limits, browse URL, version,
 * file time, adapter type, and separate download and external-view links for web, Android and iOS.
 */
package welvatec.common.modules.document.infos;

import welvatec.common.modules.artifact.infos.XArtifactInfo;
import welvatec.common.modules.cs.enums.XCSAdapterType;
import welvatec.core.id.XObjectID;

public class XContentInfo extends XArtifactInfo
{
    // Properties

    public String ContentName;
    public String ContentMimeType;
    public long ContentLength;
    public int NVersions;
    public boolean Downloadable;
    public XObjectID DownloadableUserID;
    public XObjectID CSCopiedFromCSServerID;
    /**
     * Boxed Boolean, unlike the primitive Downloadable, so it can also be null.
     */
    public Boolean CSCopyBackDisabled;
    public XObjectID CSRestrictCopyBackToUserID;
    public String CSCopiedFromBrowseURL;
    public String CSVersion;
    /**
     * Boxed Long, unlike the primitive ContentLength, so it can be left null.
     */
    public Long CSFileModificationTime;
    public XCSAdapterType CSAdapterType;
    public String CSWebDownloadLink;
    public String CSAndroidDownloadLink;
    public String CSIOSDownloadLink;
    public String CSWebExternalViewLink;
    public String CSAndroidExternalViewLink;
    public String CSIOSExternalViewLink;
}
