package welvatec.common.modules.folder.infos;

import welvatec.common.modules.folder.enums.XFolderDocumentSortField;
import welvatec.common.utils.infos.XFilterInfo;

/**
 * Extends XFilterInfo for the shared filter settings. Every boolean defaults to false, so a new
 * instance includes folders and documents and returns no extras.
 */
public class XFolderDocumentFilterInfo extends XFilterInfo
{

    /**
     * The field the results are sorted by.
     */
    public XFolderDocumentSortField SortOrder;

    /**
     * Specifies that folders are sorted first and then sort order is applied. Default is false.
     */
    public boolean SortOrderFoldersFirst;

    /**
     * Specifies that folders must be excluded.
     */
    public boolean ExcludeFolders;

    /**
     * Specifies that documents must be excluded.
     */
    public boolean ExcludeDocuments;

    /**
     * If true the version information structures for the document's latest version are returned. Default is false.
     */
    public boolean IncludeVersionInfos;

    /**
     * If true the IDs of the users that performed annotations are included. Default is false.
     */
    public boolean IncludeAnnotatorUserIDs;

    /**
     * If true the IDs of the users that added annotation comments are included. Default is false.
     */
    public boolean IncludeAnnotationCommentUserIDs;

    /**
     * If true the XUserInfo objects for the annotators are included. Default is false.
     */
    public boolean IncludeAnnotatorUserInfos;

    /**
     * If true the XUserInfo objects for the users who added comments to an annotation are included. Default is false.
     */
    public boolean IncludeAnnotationCommentUserInfos;

    /**
     * If true the Chat document info objects associated with each object are included. Default is false.
     */
    public boolean IncludeAssociatedChatInfos;
}
