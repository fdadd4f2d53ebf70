package welvatec.common.modules.folder;

import java.util.List;

import welvatec.common.modules.document.infos.XDocumentInfo;
import welvatec.common.modules.document.infos.XFolderInfo;
import welvatec.common.modules.folder.infos.XFolderCountsInfo;
import welvatec.common.modules.folder.infos.XFolderCreateInfo;
import welvatec.common.modules.folder.infos.XFolderDocumentFilterInfo;
import welvatec.common.modules.folder.infos.XFolderDocumentsInfo;
import welvatec.core.api.XAPIInterface;
import welvatec.core.api.annotations.XAPIList;
import welvatec.core.id.XObjectID;

public interface XFolderModule
{
    /**
     * Each method acts as the current user, so the permission checks described below apply to that
     * user.
     */
    interface Server extends XAPIInterface.Server
    {
        /**
         * Creates a new document library folder.
         * The current user must have write permission for the parent folder.
         * @param folderInfo An XFolderCreateInfo containing the ID of the parent folder, a name for the new folder
         * and an optional chat message. If the ParentID property is not specified the system default root will be used
         * as the parent.
         * If the ChatText is not defined the default behavior for creating a folder will be used and a chat message with
         * the newly created folder name will be created.
         * @return The created folder's metadata
         */
        XFolderInfo createFolder(XFolderCreateInfo folderInfo);

        /**
         * Returns all documents contained in a folder.
         * @param folderID The id of the folder to get the documents from
         * @param filterInfo The filtering information.
         * @return The documents contained in the folder.
         */
        XFolderDocumentsInfo getFolderDocuments(XObjectID folderID, XFolderDocumentFilterInfo filterInfo);

        /**
         * Return the document and folder counts in the specified folder.
         * Only objects visible to the current user are included in the result.
         * @param folderID The folder to get the counts of.
         * @return An XFolderCountsInfo containing the requested information
         */
        XFolderCountsInfo getFolderCounts(XObjectID folderID);

        /**
         * Moves the specified document into the target folder.
         * The folder must exist and the current user must have permission to write to the source
         * document's folder.
         * @param documentID The document to move
         * @param targetFolderID The folder to move the document in
         */
        void moveDocument(XObjectID documentID, XObjectID targetFolderID);

        /**
         * Moves a list of documents into a target folder.
         * The same rules as those specified in the moveDocument method apply.
         * @param sourceDocumentIDs The source document IDs to move
         * @param targetFolderID The target folder
         */
        void moveDocuments(@XAPIList(XObjectID.class) List<XObjectID> sourceDocumentIDs, XObjectID targetFolderID);

        /**
         * Copies the specified document into the target folder.
         * The folder must exist and the current user must have permission to write to the source
         * document's folder.
         * @param documentID The document to copy
         * @param targetFolderID The folder to copy the document in
         * @return The newly created copy of the document
         */
        XDocumentInfo copyDocument(XObjectID documentID, XObjectID targetFolderID);

        /**
         * Copies a list of documents into a target folder.
         * The same rules as those specified in the copyDocument method apply.
         * @param sourceDocumentIDs The source document IDs to copy
         * @param targetFolderID The target folder
         * @return The newly created XDocumentInfo objects
         */
        @XAPIList(XDocumentInfo.class)
        List<XDocumentInfo> copyDocuments(@XAPIList(XObjectID.class) List<XObjectID> sourceDocumentIDs, XObjectID targetFolderID);
    }
}
