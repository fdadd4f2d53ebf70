/*
 * Turns group callbacks into client events: each XGroupModule.Client method asks
 * XEventsManager.fire for an XGroupModuleClientEvents object and calls the matching method, whose
 * name adds a notify prefix, with its arguments unchanged. The class holds no fields, so calls
 * share no state and need no order between them.
 */
package welvatec.client.modules.group.impl;

import java.util.List;

import welvatec.client.modules.group.XGroupModuleClientEvents;
import welvatec.common.modules.group.XGroupModule;
import welvatec.common.modules.group.infos.XGroupInfo;
import welvatec.common.modules.member.infos.XMemberInfo;
import welvatec.common.modules.user.infos.XUserInfo;
import welvatec.core.events.XEventsManager;

public class XGroupModuleClientImpl implements XGroupModule.Client
{
	@Override
	public void groupCreated(XGroupInfo groupInfo)
	{
		// Every method here calls fire anew for each notification rather than keeping the returned
		// events object in a field.
		XEventsManager.fire(XGroupModuleClientEvents.class).notifyGroupCreated(groupInfo);
	}

	@Override
	public void groupNameChanged(XGroupInfo groupInfo)
	{
		XEventsManager.fire(XGroupModuleClientEvents.class).notifyGroupNameChanged(groupInfo);
	}

	@Override
	public void groupUpdated(XGroupInfo groupInfo)
	{
		XEventsManager.fire(XGroupModuleClientEvents.class).notifyGroupUpdated(groupInfo);
	}

	@Override
	public void groupDeleted(XGroupInfo groupInfo)
	{
		XEventsManager.fire(XGroupModuleClientEvents.class).notifyGroupDeleted(groupInfo);
	}

	@Override
	public void groupMembersChanged(XGroupInfo groupInfo, List<XMemberInfo> addedMemberInfos, List<XMemberInfo> removedMemberInfos)
	{
		// Both lists are forwarded as the same references, so listeners see the caller's lists;
		// neither is copied or checked for null here.
		XEventsManager.fire(XGroupModuleClientEvents.class).notifyGroupMembersChanged(groupInfo, addedMemberInfos, removedMemberInfos);
	}

	@Override
	public void groupAccessible(XGroupInfo groupInfo)
	{
		XEventsManager.fire(XGroupModuleClientEvents.class).notifyGroupAccessible(groupInfo);
	}

	@Override
	public void groupInaccessible(XGroupInfo groupInfo)
	{
		XEventsManager.fire(XGroupModuleClientEvents.class).notifyGroupInaccessible(groupInfo);
	}

	@Override
	public void groupMembershipChanged(XGroupInfo groupInfo, List<XUserInfo> addedUserInfos, List<XUserInfo> removedUserInfos)
	{
		XEventsManager.fire(XGroupModuleClientEvents.class).notifyGroupMembershipChanged(groupInfo, addedUserInfos, removedUserInfos);
	}
}
