/*
 * Declares the remote API for following users and for wall and one-on-one conversations. The
 * Server side is invoked by callers and changes follow relations and posting control. The Client
 * side receives events of the same kinds. List methods page by a first-result offset and a result
 * count, and each @XAPIList names the element class of its list.
 */
package welvatec.common.modules.wall;

import java.util.List;

import welvatec.common.modules.conversation.infos.XConversationGetInfo;
import welvatec.common.modules.user.infos.XUserInfo;
import welvatec.common.modules.user.infos.XUserSearchInfo;
import welvatec.common.modules.wall.enums.XWallPostingControlEnum;
import welvatec.common.modules.wall.infos.XWallInfo;
import welvatec.core.api.XAPIInterface;
import welvatec.core.api.annotations.XAPIList;
import welvatec.core.id.XObjectID;

public interface XWallModule {

	public interface Client extends XAPIInterface.Client {
		void followingUserAdded(XUserInfo pUserInfo);
		void followingUserRemoved(XUserInfo pUserInfo);
		void followedByUserAdded(XUserInfo pUserInfo);
		void followedByUserRemoved(XUserInfo pUserInfo);
		void wallPostingControlChanged(XWallInfo pWallkInfo, XWallPostingControlEnum pWallPostingControlEnum);
	}

	public interface Server extends XAPIInterface.Server {
		/**
		 * The unpaged ID list is deprecated; getFollowingUserIDsPaged takes a first-result offset
		 * and page size instead.
		 */
		@Deprecated
		@XAPIList(XObjectID.class)
		public List<XObjectID> getFollowingUserIDs();
		@XAPIList(XObjectID.class)
		public List<XObjectID> getFollowingUserIDsPaged(int pFirstResult, int pNumResults);
		public int getFollowingUsersCount(XObjectID pUserID);
		/**
		 * The plain form returns XUserSearchInfo and the Ex form returns XUserInfo for the same
		 * arguments; the followed-by and top-followed lists split the same way.
		 */
		@XAPIList(XUserSearchInfo.class)
		public List<XUserSearchInfo> getFollowingUsers(XObjectID pUserID, int pFirstResult, int pNumResults);
		@XAPIList(XUserInfo.class)
		public List<XUserInfo> getFollowingUsersEx(XObjectID pUserID, int pFirstResult, int pNumResults);
		@XAPIList(XObjectID.class)
		public List<XObjectID> getFollowedByUserIDsPaged(int pFirstResult, int pNumResults);
		public int getFollowedByUsersCount(XObjectID pUserID);
		@XAPIList(XUserSearchInfo.class)
		public List<XUserSearchInfo> getFollowedByUsers(XObjectID pUserID, int pFirstResult, int pNumResults);
		@XAPIList(XUserInfo.class)
		public List<XUserInfo> getFollowedByUsersEx(XObjectID pUserID, int pFirstResult, int pNumResults);
		@XAPIList(XUserSearchInfo.class)
		public List<XUserSearchInfo> getTopFollowedUsers(int pNumResults);
		@XAPIList(XUserInfo.class)
		public List<XUserInfo> getTopFollowedUsersEx(int pNumResults);
		public XConversationGetInfo getMyWallConversation();
		public XConversationGetInfo getWallConversation(XObjectID pUserID);
		public XConversationGetInfo getMyOneOnOneConversationIfExists(XObjectID pUserID);
		public XConversationGetInfo getMyOneOnOneConversation(XObjectID pOtherUserID);
		public void setWallPostingControl(XObjectID pWallID, XWallPostingControlEnum pWallPostingControlEnum);
		public void follow(XObjectID pUserID, boolean pEndorse);
		/**
		 * Unlike follow, followEx takes an identifier plus a string naming its type, and has no
		 * endorse flag.
		 */
		public void followEx(XObjectID pIdentifier, String pIdentifierType);
		public void unfollow(XObjectID pUserID);
	}

}
