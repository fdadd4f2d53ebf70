package welvatec.client.modules.hashtag;

import welvatec.common.modules.chat.infos.XChatInfo;
import welvatec.common.modules.hashtag.infos.XHashTagEnterExitInfo;
import welvatec.common.modules.hashtag.infos.XHashTagInfo;
import welvatec.common.modules.user.infos.XUserInfo;
import welvatec.core.events.XEvents;

/**
 * Declares the hashtag events raised on the client; XHashTagModuleClientImpl fires each one
 * through XEventsManager when the XHashTagModule.Client callback of the same name arrives.
 */
public interface XHashTagModuleClientEvents extends XEvents
{
	void hashTagUpdated(XHashTagInfo hashTagInfo);

	/**
	 * hashTagAdded and hashTagRemoved also carry the XChatInfo passed in as forum.
	 */
	void hashTagAdded(XHashTagInfo hashTagInfo, final XChatInfo forum);

	void hashTagRemoved(XHashTagInfo hashTagInfo, final XChatInfo forum);

	void hashTagFollowAdded(XHashTagInfo hashTagInfo, XUserInfo followerInfo);

	void hashTagFollowRemoved(XHashTagInfo hashTagInfo, XUserInfo followerInfo);

	void hashTagEntered(XHashTagEnterExitInfo enterExitInfo);

	void hashTagExited(XHashTagEnterExitInfo enterExitInfo);
}
