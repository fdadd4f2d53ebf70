/*
 * Declares the annotation API in both directions. Server calls save, read, commit and delete
 * annotation drafts, list drafts per folder, list annotation chats, and open or close a single
 * chat. Client callbacks report draft changes with the affected XVersionInfo, and report an
 * annotation being opened or closed with its XChatInfo. Several getters are deprecated, and each
 * sits beside a paged or filtered call of the same family.
 */
package welvatec.common.modules.annotation;

import java.util.List;

import welvatec.common.modules.annotation.infos.XAnnotationDraftInfo;
import welvatec.common.modules.annotation.infos.XAnnotationFilterInfo;
import welvatec.common.modules.annotation.infos.XAnnotationMarkupInfo;
import welvatec.common.modules.chat.infos.XChatInfo;
import welvatec.common.modules.document.infos.XVersionInfo;
import welvatec.core.api.XAPIInterface;
import welvatec.core.api.annotations.XAPIList;
import welvatec.core.id.XObjectID;

public interface XAnnotationModule
{
	interface Server extends XAPIInterface.Server
	{
		/**
		 * A draft is saved under an object ID, while commitAnnotationDraft and
		 * deleteAnnotationDraft take a version ID.
		 */
		void saveAnnotationDraft(XObjectID objectID, @XAPIList(XAnnotationMarkupInfo.class) List<XAnnotationMarkupInfo> markups);
		
		@Deprecated @XAPIList(XAnnotationMarkupInfo.class) List<XAnnotationMarkupInfo> getAnnotationDraft(XObjectID objectID);
		@Deprecated @XAPIList(XAnnotationMarkupInfo.class) List<XAnnotationMarkupInfo> getAnnotationDraftPaged(XObjectID objectID, int limit, int offset);
		
		/**
		 * Filtered read taking an XAnnotationFilterInfo, which names the version and carries
		 * page-range and creator filters.
		 */
		@XAPIList(XAnnotationMarkupInfo.class) List<XAnnotationMarkupInfo> getAnnotationDraftFiltered(XAnnotationFilterInfo filter);

		void commitAnnotationDraft(XObjectID versionID);
		void deleteAnnotationDraft(XObjectID versionID);
		
		@Deprecated @XAPIList(XAnnotationDraftInfo.class) List<XAnnotationDraftInfo> getAnnotationDrafts(XObjectID folderID);
		
		@XAPIList(XAnnotationDraftInfo.class) List<XAnnotationDraftInfo> getAnnotationDraftsPaged(XObjectID folderID, int limit, int offset);

		@Deprecated @XAPIList(XChatInfo.class) List<XChatInfo> getAnnotationChats(XObjectID versionID);
		
		@XAPIList(XChatInfo.class) List<XChatInfo> getAnnotationChatsFiltered(XAnnotationFilterInfo filter);
		@Deprecated @XAPIList(XChatInfo.class) List<XChatInfo> getAnnotationChatsPaged(XObjectID versionID, int limit, int offset);
		
		void openAnnotation(XObjectID chatID);
		void closeAnnotation(XObjectID chatID);
	}

	interface Client extends XAPIInterface.Client
	{
		void annotationDraftCreated(XVersionInfo version);
		void annotationDraftUpdated(XVersionInfo version);
		void annotationDraftCommitted(XVersionInfo version);
		void annotationDraftDeleted(XVersionInfo version);
		
		void annotationOpened(XChatInfo chat);
		void annotationClosed(XChatInfo chat);
	}
}
