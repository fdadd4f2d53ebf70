/*
 * Folder info adding counts of the folders and documents it holds and a root-folder flag.
 */
package welvatec.common.modules.document.infos;

public class XFolderInfo extends XFolderableInfo
{
    // Properties

    public int FolderCount;
    public int DocumentCount;
    public boolean RootFolder;
}
