/*
 * Declares the conversation notifications that XConversationModuleClientImpl fires: enter and exit
 * phases, changes to a conversation's properties, and access and membership changes. Each takes
 * the XConversationInfo or XConversationEnterExitInfo that the callback received.
 */
package welvatec.client.modules.conversation;

import java.util.List;

import welvatec.common.modules.conversation.enums.XConversationRole;
import welvatec.common.modules.conversation.infos.XConversationEnterExitInfo;
import welvatec.common.modules.conversation.infos.XConversationInfo;
import welvatec.common.modules.conversation.infos.XConversationTrackInfo;
import welvatec.common.modules.member.infos.XMemberInfo;
import welvatec.common.modules.user.infos.XUserInfo;
import welvatec.core.events.XEvents;

public interface XConversationModuleClientEvents
	extends XEvents
{
	/**
	 * The implementation fires the -ing form of each pair directly before the -ed form, with the
	 * same info object.
	 */
	public void notifyConversationEntering(XConversationEnterExitInfo enterExitInfo);
	public void notifyConversationEntered(XConversationEnterExitInfo enterExitInfo);
	public void notifyConversationExiting(XConversationEnterExitInfo enterExitInfo);
	public void notifyConversationExited(XConversationEnterExitInfo enterExitInfo);

	public void notifyConversationCreated(XConversationInfo conversationInfo);
	public void notifyConversationUpdated(XConversationInfo conversationInfo);
	public void notifyConversationNameChanged(XConversationInfo conversationInfo);
	public void notifyConversationStateChanged(XConversationInfo conversationInfo);
	public void notifyConversationDiscoverableChanged(XConversationInfo conversationInfo);
	/**
	 * Delta notifications carry separate added and removed lists instead of the full set.
	 */
	public void notifyConversationExternalIDsChanged(XConversationInfo conversationInfo, List<String> addedExternalIDs, List<String> removedExternalIDs);
	/**
	 * mutedStatus is a primitive boolean while showStatus below is a boxed Boolean, so only
	 * showStatus can arrive as null.
	 */
	public void notifyConversationMutedChanged(XConversationInfo conversationInfo, boolean mutedStatus);
	public void notifyConversationShowMembershipMessagesChanged(XConversationInfo conversationInfo, Boolean showStatus);
	public void notifyConversationMembersChanged(XConversationInfo conversationInfo, List<XMemberInfo> addedMemberInfos, List<XMemberInfo> removedMemberInfos);

	/**
	 * notifyConversationAccessible supplies a role and a track list;
	 * notifyConversationAccessibleChanged carries only a role, and notifyConversationInaccessible
	 * only the conversation.
	 */
	public void notifyConversationAccessible(XConversationInfo conversationInfo, XConversationRole role, List<XConversationTrackInfo> trackInfos);
	public void notifyConversationAccessibleChanged(XConversationInfo conversationInfo, XConversationRole role);
	public void notifyConversationInaccessible(XConversationInfo conversationInfo);
	/**
	 * Membership deltas are XUserInfo lists, whereas notifyConversationMembersChanged uses
	 * XMemberInfo lists.
	 */
	public void notifyConversationMembershipChanged(XConversationInfo conversationInfo, List<XUserInfo> addedUserInfos, List<XUserInfo> removedUserInfos);
}
