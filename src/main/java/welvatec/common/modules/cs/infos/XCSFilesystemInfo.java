package welvatec.common.modules.cs.infos;

import java.util.List;

import welvatec.core.api.annotations.XAPIList;
import welvatec.core.info.XDTO;

/**
 * One filesystem entry; directories nest their children through DirectoryContents.
 */
public class XCSFilesystemInfo extends XDTO {
    public String URI; // The path of the filesystem object
    public String Name; // UTF-8, may contain "/"
    public boolean Directory; // True for directories, false for files
    /**
     * Null when the service gives no time; this is a boxed type.
     */
    public Long ModificationTime; // UTC timestamp in milliseconds
    public Long Size; // File size, in bytes
    public String BrowseURL; // The service URL for the filesystem object
    @XAPIList(XCSFilesystemInfo.class)
    public List<XCSFilesystemInfo> DirectoryContents; // Not null for directories, null for file
    public String Version; // Gets a version string that is associated with the date modification of the file
    public String WebDownloadLink; // Gets a link that directly downloads this file from the desktop client
    public String AndroidDownloadLink; // Gets a link that directly downloads this file from the Android client
    public String IOSDownloadLink; // Gets a link that directly downloads this file from the iOS client
    public String WebExternalViewLink; // External view URL for the desktop client
    public String AndroidExternalViewLink; // External view URL for the Android client
    public String IOSExternalViewLink; // External view URL for the iOS client
}
