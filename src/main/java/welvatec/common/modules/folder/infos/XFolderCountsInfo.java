package welvatec.common.modules.folder.infos;

import welvatec.core.info.XDTO;

/**
 * Both counts are limited to objects the current user can see, so they can differ between users
 * for the same folder.
 */
public class XFolderCountsInfo extends XDTO
{
    /**
     * The number of folders accessible by the current user in the specified folder.
     */
    public int NFolders;
    /**
     * The number of documents accessible by the current user in the specified folder.
     */
    public int NDocuments;
}
