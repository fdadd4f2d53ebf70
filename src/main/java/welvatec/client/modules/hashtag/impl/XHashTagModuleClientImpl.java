/*
 * Relays hashtag callbacks from XHashTagModule.Client to XHashTagModuleClientEvents objects
 * obtained from XEventsManager.fire. Unlike the group and hive relays, the event methods keep the
 * callback names without a notify prefix, so each method calls its namesake. Arguments pass
 * through untouched and the class keeps no fields, so the seven relays share no state and need no
 * call order.
 */
package welvatec.client.modules.hashtag.impl;

import welvatec.client.modules.hashtag.XHashTagModuleClientEvents;
import welvatec.common.modules.chat.infos.XChatInfo;
import welvatec.common.modules.hashtag.XHashTagModule;
import welvatec.common.modules.hashtag.infos.XHashTagEnterExitInfo;
import welvatec.common.modules.hashtag.infos.XHashTagInfo;
import welvatec.common.modules.user.infos.XUserInfo;
import welvatec.core.events.XEventsManager;

public class XHashTagModuleClientImpl implements XHashTagModule.Client
{
	/* (non-Javadoc)
	 * @see welvatec.common.modules.hashtag.XHashTagModule.Client#hashTagUpdated(welvatec.common.modules.hashtag.infos.XHashTagInfo)
	 */
	@Override
	public void hashTagUpdated(XHashTagInfo hashTagInfo)
	{
		// fire is asked for the events object on each call, not cached, so the lookup happens per
		// notification.
		XEventsManager.fire(XHashTagModuleClientEvents.class).hashTagUpdated(hashTagInfo);
	}

	/* (non-Javadoc)
	 * @see welvatec.common.modules.hashtag.XHashTagModule.Client#hashTagAdded(welvatec.common.modules.hashtag.infos.XHashTagInfo, welvatec.common.modules.chat.infos.XChatInfo)
	 */
	@Override
	public void hashTagAdded(XHashTagInfo hashTagInfo, XChatInfo forum)
	{
		// Both the tag info and the chat info are passed on, the latter as the forum argument of
		// hashTagAdded.
		XEventsManager.fire(XHashTagModuleClientEvents.class).hashTagAdded(hashTagInfo, forum);
	}

	/* (non-Javadoc)
	 * @see welvatec.common.modules.hashtag.XHashTagModule.Client#hashTagRemoved(welvatec.common.modules.hashtag.infos.XHashTagInfo, welvatec.common.modules.chat.infos.XChatInfo)
	 */
	@Override
	public void hashTagRemoved(XHashTagInfo hashTagInfo, XChatInfo forum)
	{
		XEventsManager.fire(XHashTagModuleClientEvents.class).hashTagRemoved(hashTagInfo, forum);
	}

	/* (non-Javadoc)
	 * @see welvatec.common.modules.hashtag.XHashTagModule.Client#hashTagFollowAdded(welvatec.common.modules.hashtag.infos.XHashTagInfo, welvatec.common.modules.user.infos.XUserInfo)
	 */
	@Override
	public void hashTagFollowAdded(XHashTagInfo hashTagInfo, XUserInfo followerInfo)
	{
		// The follower is given as an XUserInfo and passed on after the tag, in the same order it
		// arrived.
		XEventsManager.fire(XHashTagModuleClientEvents.class).hashTagFollowAdded(hashTagInfo, followerInfo);
	}

	/* (non-Javadoc)
	 * @see welvatec.common.modules.hashtag.XHashTagModule.Client#hashTagFollowRemoved(welvatec.common.modules.hashtag.infos.XHashTagInfo, welvatec.common.modules.user.infos.XUserInfo)
	 */
	@Override
	public void hashTagFollowRemoved(XHashTagInfo hashTagInfo, XUserInfo followerInfo)
	{
		XEventsManager.fire(XHashTagModuleClientEvents.class).hashTagFollowRemoved(hashTagInfo, followerInfo);
	}

	/* (non-Javadoc)
	 * @see welvatec.common.modules.hashtag.XHashTagModule.Client#hashTagEntered(welvatec.common.modules.hashtag.infos.XHashTagEnterExitInfo)
	 */
	@Override
	public void hashTagEntered(XHashTagEnterExitInfo enterExitInfo)
	{
		// Enter and exit events carry a single XHashTagEnterExitInfo rather than separate tag and
		// user values, and it is forwarded unchanged.
		XEventsManager.fire(XHashTagModuleClientEvents.class).hashTagEntered(enterExitInfo);
	}

	/* (non-Javadoc)
	 * @see welvatec.common.modules.hashtag.XHashTagModule.Client#hashTagExited(welvatec.common.modules.hashtag.infos.XHashTagEnterExitInfo)
	 */
	@Override
	public void hashTagExited(XHashTagEnterExitInfo enterExitInfo)
	{
		XEventsManager.fire(XHashTagModuleClientEvents.class).hashTagExited(enterExitInfo);
	}
}
