/*
 * Declares device notifications in two groups: changes to a device itself, carrying only its
 * XDeviceInfo, and per-conversation device changes that pair an XConversationInfo with the device.
 */
package welvatec.client.modules.device;

import java.util.List;

import welvatec.common.modules.conversation.infos.XConversationInfo;
import welvatec.common.modules.device.infos.XDeviceConversationNotificationSettingInfo;
import welvatec.common.modules.device.infos.XDeviceInfo;
import welvatec.core.events.XEvents;

public interface XDeviceModuleClientEvents
	extends XEvents
{
	public void notifyDeviceCreated(XDeviceInfo deviceInfo);
	public void notifyDeviceUpdated(XDeviceInfo deviceInfo);
	public void notifyDeviceRemoved(XDeviceInfo deviceInfo);

	/**
	 * Only the update variant carries the XDeviceConversationNotificationSettingInfo list; removal
	 * passes just the conversation and the device.
	 */
	public void notifyConversationDeviceUpdated(XConversationInfo conversationInfo, XDeviceInfo deviceInfo, List<XDeviceConversationNotificationSettingInfo> notificationSettingInfos);
	public void notifyConversationDeviceRemoved(XConversationInfo conversationInfo, XDeviceInfo deviceInfo);
}
