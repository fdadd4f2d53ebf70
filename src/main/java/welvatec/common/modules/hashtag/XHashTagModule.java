package welvatec.common.modules.hashtag;

import java.util.List;

import welvatec.common.modules.chat.infos.XChatInfo;
import welvatec.common.modules.hashtag.infos.XHashTagEnterExitInfo;
import welvatec.common.modules.hashtag.infos.XHashTagInfo;
import welvatec.common.modules.hashtag.infos.XHashTagMessagesFilterInfo;
import welvatec.common.modules.hashtag.infos.XHashTagMessagesInfo;
import welvatec.common.modules.hashtag.infos.XHashTagsFilterInfo;
import welvatec.common.modules.hashtag.infos.XHashTagsInfo;
import welvatec.common.modules.user.infos.XUserInfo;
import welvatec.core.api.XAPIInterface;
import welvatec.core.api.annotations.XAPIList;
import welvatec.core.id.XObjectID;
import welvatec.core.info.XUpdater;

/**
 * Hash tag API, split into server calls and client callbacks.
 */
public interface XHashTagModule {

   /**
    * Calls a client makes on the server for hash tags; list results go through XAPIList so the
    * element type is known on the wire.
    */
   public interface Server
      extends XAPIInterface.Server {

		/**
		 * Retrieves the hash tag webnail info for the given hashTagID
		 */
		XHashTagInfo getHashTag(XObjectID hashTagID);

		/**
		 * Gets the ready made HTML string of the given text. The hash tags are
		 * replaced with the appropriate square color with the hash tag name and
		 * the image path follows
		 */
		String getLinkifiedText(String text);

		/**
		 * Retrieves the info object for the given hash tag name. Useful in cases
		 * where we want to retrieve the info even if we don't have the hash tag
		 * ID.
		 */
		XHashTagInfo findHashTagByName(String name);

      /**
       * Retrieves all the chats and messages which are tagged with the given hash tag object id
       * It is advised to process page wise, to avoid very long lasting API calls.
       */
      XHashTagMessagesInfo getTaggedMessages(XHashTagMessagesFilterInfo filterInfo);

		/**
		 * Returns the filtered hashtag info list according to the given filter info. This is
		 * typically used in autocomplete lists
		 *
		 */
		XHashTagsInfo getHashTags(XHashTagsFilterInfo hashTagsFilterInfo);

		/**
		 * Updates the hashtag info
		 */
		void updateHashTag(XObjectID hashTagID, XUpdater updated);

		/**
		 * Follows the given Hash Tag. This will trigger top level list changes. This is similar to
		 * adding the hash tag to managed tags list of the logged in user.
		 *
		 */
		void followHashTag(XObjectID hashTagID);

		/**
		 * Unfollows the previously followed hashtag If the user hasn't followed the given hashtag
		 * then calling this generates and exception
		 */
		void unfollowHashTag(XObjectID hashTagID);

		/**
		 * Returns the list of hashtags that the logged in user follows.
		 */
		@XAPIList(XHashTagInfo.class) List<XHashTagInfo> getFollowedTags();

		/**
		 * UI enter hive enters a hive directly on a specific channel. This is a flag that
		 * controls whether a user is active in a hashtag
		 */
		void enterHashTag(XObjectID hashTagID);

		/**
		 * Enter hive by name with using the default channel. This method creates the hashtag if
		 * first time entered.
		 *
		 */
		XHashTagInfo enterHashTagByName(String hashTagName);

		/**
		 * Exits the hashtag which is active on the given channel from this user.
		 *
		 */
		void exitHashTag(XObjectID hashTagID);

		/**
		 * Finds or creates the hash tag by the given name. If the hash tag is not found in the
		 * hashtags list, then it is automatically created and returned.
		 */
		XHashTagInfo findOrCreateHashTag(String hashTagName);

      /**
       * Returns the list of followers of the given hashtag in paging, newer first
       */
      @XAPIList(XUserInfo.class) List<XUserInfo> getHashTagFollowers(
         XObjectID hashTagID,
         int firstRecord,
         int recordCount
      );
	}

   /**
    * Callbacks the server pushes to clients when hash tags, their chat links, followers or entered
    * users change.
    */
   public interface Client
      extends XAPIInterface.Client {

      /**
       * Sent after a hash tag changes, for example through updateHashTag, carrying the new info.
       */
      void hashTagUpdated(XHashTagInfo hashTagInfo);

		/**
		 * Called when a hash tag is associated with the chat
		 */
		void hashTagAdded(XHashTagInfo hashTagInfo, XChatInfo chatInfo);

		/**
		 * Called when a hash tag is dissociated with the chat
		 */
		void hashTagRemoved(XHashTagInfo hashTagInfo, XChatInfo chatInfo);

		/**
		 * Called whenever a user starts following a hash tag
		 */
		void hashTagFollowAdded(XHashTagInfo hashTagInfo, XUserInfo userInfo);

		/**
		 * Called whenever a user stops following a hashTag
		 */
		void hashTagFollowRemoved(XHashTagInfo hashTagInfo, XUserInfo userInfo);

		/**
		 * When a user Enters a hashTag. Entering a hash tag means user is interested in communication on the hash
		 * tag, and he wants to see the chats involving the hash tag info.
		 *
		 */
		void hashTagEntered(XHashTagEnterExitInfo hashTagEnterExitInfo);

		/**
		 * When a user Exits a hashTag. Exiting a hash tag means user is no longer interested in communication on
		 * the hash tag.
		 */
		void hashTagExited(XHashTagEnterExitInfo hashTagEnterExitInfo);

	}
}
