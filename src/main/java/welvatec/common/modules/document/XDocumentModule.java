/*
 * Declares the document API as Server calls and Client callbacks. Server covers documents in
 * folders: creating them from a stream or a string, renaming them, changing their state, locking
 * them or marking them busy for a duration, and removing and unremoving them. It also covers their
 * versions, content and rendition reads, users entering and exiting versions, uploads and
 * archives, breadcrumbs, and activity queries. Client lists callbacks named after the matching
 * changes, most of which take the document and the version involved. Every list parameter and
 * result carries an XAPIList annotation naming its element class.
 */
package welvatec.common.modules.document;

import java.io.InputStream;
import java.util.List;

import welvatec.common.modules.artifact.enums.XArtifactState;
import welvatec.common.modules.document.infos.XBreadCrumbInfo;
import welvatec.common.modules.document.infos.XContentStringInfo;
import welvatec.common.modules.document.infos.XDocumentActivityFilterInfo;
import welvatec.common.modules.document.infos.XDocumentActivityInfo;
import welvatec.common.modules.document.infos.XDocumentInfo;
import welvatec.common.modules.document.infos.XDocumentUploadInfo;
import welvatec.common.modules.document.infos.XVersionActivityFilterInfo;
import welvatec.common.modules.document.infos.XVersionEnterInfo;
import welvatec.common.modules.document.infos.XVersionEnteredInfo;
import welvatec.common.modules.document.infos.XVersionEnteredUserInfo;
import welvatec.common.modules.document.infos.XVersionExitInfo;
import welvatec.common.modules.document.infos.XVersionInfo;
import welvatec.common.modules.user.infos.XUserInfo;
import welvatec.core.api.XAPIInputStream;
import welvatec.core.api.XAPIInterface;
import welvatec.core.api.annotations.XAPIList;
import welvatec.core.id.XObjectID;
import welvatec.core.info.XUpdater;

public interface XDocumentModule
{
	public interface Server extends XAPIInterface.Server
	{

		/**
		 * The stream-based create also takes a MIME type and a long size, while
		 * createDocumentString takes the content as text and no size.
		 */
		public XDocumentInfo createDocument(XObjectID _folderID, String _documentName, XAPIInputStream _stream, String _mimeType, long _size);
		public XDocumentInfo createDocumentString(XObjectID _folderID, String _documentName, String _content, String _mimeType);
		public XDocumentInfo getDocument(XObjectID _documentID);
		public @XAPIList(XDocumentInfo.class) List<XDocumentInfo> getDocuments(@XAPIList(XObjectID.class) List<XObjectID> _ids);
		public void setDocumentName(XObjectID _documentID, String _documentName);
		public void setDocumentState(XObjectID _documentID, XArtifactState _state);
		public void updateDocument(XObjectID _documentID, XUpdater _updater);
		/**
		 * lockDocument and busyDocument each take a long duration and each has its own release
		 * call; the matching Client callbacks carry the version as well as the document.
		 */
		public void lockDocument(XObjectID _documentID, long _duration);
		public void unlockDocument(XObjectID _documentID);
		public void busyDocument(XObjectID _documentID, long _duration);
		public void unbusyDocument(XObjectID _documentID);
		/**
		 * Removal has a reversing call, unremoveDocument, and the Client interface keeps separate
		 * removed, unremoved and deleted callbacks.
		 */
		public void removeDocument(XObjectID _documentID);
		public void removeDocuments(@XAPIList(XObjectID.class) List<XObjectID> _ids);
		public void unremoveDocument(XObjectID _documentID);

		public XVersionInfo getVersion(XObjectID _versionID);
		public @XAPIList(XVersionInfo.class) List<XVersionInfo> getVersions(XObjectID _documentID);
		public void updateVersion(XObjectID _versionID, XUpdater _updater);
		public void removeVersion(XObjectID _versionID);
		public void removeVersions(@XAPIList(XObjectID.class) List<XObjectID> _ids);
		public void unremoveVersion(XObjectID _versionID);

		/**
		 * enterVersion takes a width and an origin id, while exitVersion takes only the version
		 * id. The three queries below all take a width and height: two are keyed by user and
		 * return different info types, and one is keyed by version.
		 */
		public void enterVersion(XObjectID _versionID, int _width, XObjectID _originID);
		public void exitVersion(XObjectID _versionID);
		public @XAPIList(XVersionEnteredInfo.class) List<XVersionEnteredInfo> getEnteredVersions(XObjectID _userID, int _width, int _height);
		public @XAPIList(XVersionEnteredUserInfo.class) List<XVersionEnteredUserInfo> getEnteredVersion(XObjectID _versionID, int _width, int _height);
		public @XAPIList(XVersionEnterInfo.class) List<XVersionEnterInfo> getEnteredVersionsForUser(XObjectID _userID, int _width, int _height);

		/**
		 * Version creation mirrors document creation with stream and string variants.
		 * createVersionFromVersion instead takes a document id and an existing version id, and
		 * none of these return a value.
		 */
		public void createVersion(XObjectID _documentID, XAPIInputStream _stream, String _mimeType, long _size);
		public void createVersionString(XObjectID _documentID, String _content, String _mimeType);
		public void createVersionFromVersion(XObjectID _documentID, XObjectID _versionID);
		public InputStream getContent(XObjectID _versionID);
		/**
		 * The start and end offsets are longs, so a range can lie beyond the int limit.
		 */
		public InputStream getContentRange(XObjectID _versionID, long _start, long _end);
		public XContentStringInfo getContentString(XObjectID _versionID);

		/**
		 * Thumbnails and pages come either as a stream or as a String from the DataUri variants,
		 * and a page is chosen by an int index.
		 */
		public InputStream getThumbnail(XObjectID _versionID);
		public String getThumbnailDataUri(XObjectID _versionID);
		public InputStream getPage(XObjectID _versionID, int _page);
		public String getPageDataUri(XObjectID _versionID, int _page);

		public XDocumentInfo uploadDocument(XDocumentUploadInfo _info);
		/**
		 * Takes a list of document ids and returns one stream for all of them.
		 */
		public InputStream archiveDocuments(@XAPIList(XObjectID.class) List<XObjectID> _ids);

		public @XAPIList(XBreadCrumbInfo.class) List<XBreadCrumbInfo> getDocumentBreadCrumbs(XObjectID _documentID);

		/**
		 * Activity is queried either by id with int start and end bounds or with a filter object
		 * in the Ex variants, and documents and versions alike return XDocumentActivityInfo.
		 */
		public XDocumentActivityInfo getDocumentActivity(XObjectID _id, int _start, int _end);
		public XDocumentActivityInfo getDocumentActivityEx(XDocumentActivityFilterInfo _filterInfo);
		public XDocumentActivityInfo getVersionActivity(XObjectID _id, int _start, int _end);
		public XDocumentActivityInfo getVersionActivityEx(XVersionActivityFilterInfo _filterInfo);

		public boolean isDocumentRemovableNow(XObjectID _id);
		public boolean isVersionRemovableNow(XObjectID _id);
	}

	public interface Client extends XAPIInterface.Client
	{
		/**
		 * Callbacks named after server-side document changes; the lock and busy callbacks also
		 * carry the version.
		 */
		public void documentUpdated(XDocumentInfo _documentInfo);
		public void documentLocked(XDocumentInfo _documentInfo, XVersionInfo _versionInfo);
		public void documentUnlocked(XDocumentInfo _documentInfo, XVersionInfo _versionInfo);
		public void documentBusy(XDocumentInfo _documentInfo, XVersionInfo _versionInfo);
		public void documentUnbusy(XDocumentInfo _documentInfo, XVersionInfo _versionInfo);
		public void documentRemoved(XDocumentInfo _documentInfo);
		public void documentUnremoved(XDocumentInfo _documentInfo);
		public void documentDeleted(XDocumentInfo _documentInfo);
		public void versionAdded(XDocumentInfo _documentInfo, XVersionInfo _versionInfo);
		public void versionUpdated(XDocumentInfo _documentInfo, XVersionInfo _versionInfo);
		public void versionRenditionsReady(XDocumentInfo _documentInfo, XVersionInfo _versionInfo);
		public void versionRemoved(XDocumentInfo _documentInfo, XVersionInfo _versionInfo);
		public void versionUnremoved(XDocumentInfo _documentInfo, XVersionInfo _versionInfo);
		public void versionDeleted(XDocumentInfo _documentInfo, XVersionInfo _versionInfo);

		/**
		 * Entering and exiting use their own info types rather than the document and version
		 * infos.
		 */
		public void versionEntered(XVersionEnterInfo _enterInfo);
		public void versionExited(XVersionExitInfo _exitInfo);

		/**
		 * The copy, view and download callbacks add the user involved to the document and version.
		 */
		public void versionCopied(XDocumentInfo _documentInfo, XVersionInfo _versionInfo, XUserInfo _userInfo);
		public void versionViewed(XDocumentInfo _documentInfo, XVersionInfo _versionInfo, XUserInfo _userInfo);
		public void versionDownloaded(XDocumentInfo _documentInfo, XVersionInfo _versionInfo, XUserInfo _userInfo);
	}

}
