/*
 * Relays each XContactModule.Client callback one-to-one to the matching XContactModuleClientEvents
 * method through XEventsManager.fire, passing its arguments unchanged; no callback here fires more
 * than one notification.
 */
package welvatec.client.modules.contact.impl;

import welvatec.client.modules.contact.XContactModuleClientEvents;
import welvatec.common.modules.contact.XContactModule;
import welvatec.common.modules.user.infos.XUserInfo;
import welvatec.core.events.XEventsManager;

public class XContactModuleClientImpl
	implements XContactModule.Client
{
	@Override
	public void contactAdded(XUserInfo userInfo)
	{
		XEventsManager.fire(XContactModuleClientEvents.class).notifyContactAdded(userInfo);
	}

	@Override
	public void contactRemoved(XUserInfo userInfo)
	{
		XEventsManager.fire(XContactModuleClientEvents.class).notifyContactRemoved(userInfo);
	}

	@Override
	public void contactAddedToGroup(XUserInfo userInfo, String contactGroup)
	{
		// The group name is passed on as received, with no check for null or empty.
		XEventsManager.fire(XContactModuleClientEvents.class).notifyContactAddedToGroup(userInfo, contactGroup);
	}

	@Override
	public void contactRemovedFromGroup(XUserInfo userInfo, String contactGroup)
	{
		XEventsManager.fire(XContactModuleClientEvents.class).notifyContactRemovedFromGroup(userInfo, contactGroup);
	}
}
