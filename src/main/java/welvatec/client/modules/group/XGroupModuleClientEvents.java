/*
 * Lists the group events the client side raises; XGroupModuleClientImpl fires each one through
 * XEventsManager when the matching XGroupModule.Client callback arrives, handing over the same
 * arguments.
 */
package welvatec.client.modules.group;

import java.util.List;

import welvatec.common.modules.group.infos.XGroupInfo;
import welvatec.common.modules.member.infos.XMemberInfo;
import welvatec.common.modules.user.infos.XUserInfo;
import welvatec.core.events.XEvents;

public interface XGroupModuleClientEvents extends XEvents
{
	void notifyGroupCreated(XGroupInfo groupInfo);

	void notifyGroupNameChanged(XGroupInfo groupInfo);

	void notifyGroupUpdated(XGroupInfo groupInfo);

	void notifyGroupDeleted(XGroupInfo groupInfo);

	/**
	 * Members change carries XMemberInfo lists, whereas membership change at
	 * notifyGroupMembershipChanged carries XUserInfo lists.
	 */
	void notifyGroupMembersChanged(XGroupInfo groupInfo, List<XMemberInfo> addedMemberInfos, List<XMemberInfo> removedMemberInfos);

	void notifyGroupAccessible(XGroupInfo groupInfo);

	void notifyGroupInaccessible(XGroupInfo groupInfo);

	void notifyGroupMembershipChanged(XGroupInfo groupInfo, List<XUserInfo> addedUserInfos, List<XUserInfo> removedUserInfos);
}
