/*
 * Defines the remote API contract for likes. On the Server side a caller likes or unlikes a tagged
 * object and reads like IDs, likers and liked IDs within a conversation. On the Client side,
 * likeAdded and likeRemoved callbacks carry the tagable info and the liker's ID. Each list read
 * has a deprecated unpaged form and a paged form that takes an offset and a limit.
 */
package welvatec.common.modules.like;

import java.util.List;

import welvatec.common.modules.tag.infos.XTagableInfo;
import welvatec.common.modules.user.infos.XUserInfo;
import welvatec.core.api.XAPIInterface;
import welvatec.core.api.annotations.XAPIList;
import welvatec.core.id.XObjectID;

/**
 * XLikeModule
 *
 *
 */
public interface XLikeModule
{

	interface Server
		extends XAPIInterface.Server
	{

		void like(XObjectID taggedID);

		void unlike(XObjectID taggedID);

		@Deprecated
		@XAPIList(XObjectID.class)
		List<XObjectID> getLikeIDs();

		/**
		 * The XAPIList annotation names the element class, because Java erases the List type
		 * argument at runtime.
		 */
		@XAPIList(XObjectID.class)
		List<XObjectID> getLikeIDsPaged(
			int offset,
			int limit);

		@Deprecated
		@XAPIList(XUserInfo.class)
		List<XUserInfo> getLikers(XObjectID taggedID);

		@XAPIList(XUserInfo.class)
		List<XUserInfo> getLikersPaged(
			XObjectID taggedID,
			int offset,
			int limit);

		@Deprecated
		@XAPIList(XObjectID.class)
		List<XObjectID> getConversationLikedIDs(XObjectID conversationID);

		@XAPIList(XObjectID.class)
		List<XObjectID> getConversationLikedIDsPaged(
			XObjectID conversationID,
			int offset,
			int limit);

	}

	interface Client
		extends XAPIInterface.Client
	{

		void likeAdded(
				XTagableInfo tagableInfo,
				XObjectID likerID);

		void likeRemoved(
				XTagableInfo tagableInfo,
				XObjectID likerID);

	}
}
