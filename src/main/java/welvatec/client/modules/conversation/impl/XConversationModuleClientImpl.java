/*
 * Relays every XConversationModule.Client callback to the matching notify method of
 * XConversationModuleClientEvents, each obtained through its own XEventsManager.fire call, with
 * every argument passed through unchanged. Only the enter and exit callbacks expand into two
 * notifications; every other callback maps to exactly one. The class has no fields, so it keeps no
 * state between callbacks and does no filtering, reordering or deduplication of its own.
 */
package welvatec.client.modules.conversation.impl;

import java.util.List;

import welvatec.client.modules.conversation.XConversationModuleClientEvents;
import welvatec.common.modules.conversation.XConversationModule;
import welvatec.common.modules.conversation.enums.XConversationRole;
import welvatec.common.modules.conversation.infos.XConversationEnterExitInfo;
import welvatec.common.modules.conversation.infos.XConversationInfo;
import welvatec.common.modules.conversation.infos.XConversationTrackInfo;
import welvatec.common.modules.member.infos.XMemberInfo;
import welvatec.common.modules.user.infos.XUserInfo;
import welvatec.core.events.XEventsManager;

public class XConversationModuleClientImpl
	implements XConversationModule.Client
{
	@Override
	public void conversationEntered(XConversationEnterExitInfo enterExitInfo)
	{
		// Entering is fired before Entered, each through a separate fire call, so for one callback
		// a listener receives both notifications, in this order.
		XEventsManager.fire(XConversationModuleClientEvents.class).notifyConversationEntering(enterExitInfo);
		XEventsManager.fire(XConversationModuleClientEvents.class).notifyConversationEntered(enterExitInfo);
	}

	@Override
	public void conversationExited(XConversationEnterExitInfo enterExitInfo)
	{
		// Exit mirrors entry: Exiting and then Exited, with the same enterExitInfo.
		XEventsManager.fire(XConversationModuleClientEvents.class).notifyConversationExiting(enterExitInfo);
		XEventsManager.fire(XConversationModuleClientEvents.class).notifyConversationExited(enterExitInfo);
	}

	@Override
	public void conversationCreated(XConversationInfo conversationInfo)
	{
		XEventsManager.fire(XConversationModuleClientEvents.class).notifyConversationCreated(conversationInfo);
	}

	@Override
	public void conversationUpdated(XConversationInfo conversationInfo)
	{
		XEventsManager.fire(XConversationModuleClientEvents.class).notifyConversationUpdated(conversationInfo);
	}

	@Override
	public void conversationNameChanged(XConversationInfo conversationInfo)
	{
		XEventsManager.fire(XConversationModuleClientEvents.class).notifyConversationNameChanged(conversationInfo);
	}

	@Override
	public void conversationStateChanged(XConversationInfo conversationInfo)
	{
		XEventsManager.fire(XConversationModuleClientEvents.class).notifyConversationStateChanged(conversationInfo);
	}

	@Override
	public void conversationDiscoverableChanged(XConversationInfo conversationInfo)
	{
		XEventsManager.fire(XConversationModuleClientEvents.class).notifyConversationDiscoverableChanged(conversationInfo);
	}

	@Override
	public void conversationMutedChanged(XConversationInfo conversationInfo, boolean mutedStatus)
	{
		// mutedStatus arrives as a primitive and is forwarded as one, so it cannot be null here.
		XEventsManager.fire(XConversationModuleClientEvents.class).notifyConversationMutedChanged(conversationInfo, mutedStatus);
	}

	@Override
	public void conversationShowMembershipMessagesChanged(XConversationInfo conversationInfo, Boolean showStatus)
	{
		// showStatus is a boxed Boolean passed on as is, so a null received here reaches listeners
		// as null.
		XEventsManager.fire(XConversationModuleClientEvents.class).notifyConversationShowMembershipMessagesChanged(conversationInfo, showStatus);
	}

	@Override
	public void conversationExternalIDsChanged(XConversationInfo conversationInfo, List<String> addedExternalIDs, List<String> removedExternalIDs)
	{
		// Added IDs come before removed IDs, in the same order as the interface; swapping them
		// would report additions as removals.
		XEventsManager.fire(XConversationModuleClientEvents.class).notifyConversationExternalIDsChanged(conversationInfo, addedExternalIDs, removedExternalIDs);
	}

	@Override
	public void conversationMembersChanged(XConversationInfo conversationInfo, List<XMemberInfo> addedMemberInfos, List<XMemberInfo> removedMemberInfos)
	{
		// XMemberInfo deltas go to notifyConversationMembersChanged, whereas
		// conversationMembershipChanged below reports XUserInfo deltas through a separate
		// notification.
		XEventsManager.fire(XConversationModuleClientEvents.class).notifyConversationMembersChanged(conversationInfo, addedMemberInfos, removedMemberInfos);
	}

	@Override
	public void conversationAccessible(XConversationInfo conversationInfo, XConversationRole role, List<XConversationTrackInfo> trackInfos)
	{
		// The role and the track list travel together here; conversationAccessibleChanged passes
		// only a role, with no tracks.
		XEventsManager.fire(XConversationModuleClientEvents.class).notifyConversationAccessible(conversationInfo, role, trackInfos);
	}

	@Override
	public void conversationAccessibleChanged(XConversationInfo conversationInfo, XConversationRole role)
	{
		XEventsManager.fire(XConversationModuleClientEvents.class).notifyConversationAccessibleChanged(conversationInfo, role);
	}

	@Override
	public void conversationInaccessible(XConversationInfo conversationInfo)
	{
		// Only the conversation is passed; no role or tracks go with loss of access.
		XEventsManager.fire(XConversationModuleClientEvents.class).notifyConversationInaccessible(conversationInfo);
	}

	@Override
	public void conversationMembershipChanged(XConversationInfo conversationInfo, List<XUserInfo> addedUserInfos, List<XUserInfo> removedUserInfos)
	{
		// Both user lists are forwarded as received; nothing here checks them for null, empty or
		// overlapping entries.
		XEventsManager.fire(XConversationModuleClientEvents.class).notifyConversationMembershipChanged(conversationInfo, addedUserInfos, removedUserInfos);
	}
}
