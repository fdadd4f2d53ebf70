/*
 * Declares contact notifications fired by XContactModuleClientImpl: a contact added or removed,
 * and a contact added to or removed from a group named by a String.
 */
package welvatec.client.modules.contact;

import welvatec.common.modules.user.infos.XUserInfo;
import welvatec.core.events.XEvents;

public interface XContactModuleClientEvents
	extends XEvents
{
	public void notifyContactAdded(XUserInfo userInfo);
	public void notifyContactRemoved(XUserInfo userInfo);

	public void notifyContactAddedToGroup(XUserInfo userInfo, String contactGroup);
	public void notifyContactRemovedFromGroup(XUserInfo userInfo, String contactGroup);
}
