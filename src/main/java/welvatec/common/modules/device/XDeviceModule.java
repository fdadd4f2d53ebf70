/*
 * Declares the device API as a pair of interfaces. Server lists calls that register, look up,
 * touch, update, disable, delete and create devices, manage a device's notification settings
 * within a conversation, and push a payload to one device. Client lists callbacks named after
 * device and conversation-device changes. Both extend the core API interfaces, and every
 * list-typed result or parameter carries an XAPIList annotation naming its element class.
 */
package welvatec.common.modules.device;

import java.util.List;

import welvatec.common.modules.conversation.infos.XConversationInfo;
import welvatec.common.modules.device.infos.XDeviceConversationInfo;
import welvatec.common.modules.device.infos.XDeviceConversationNotificationSettingInfo;
import welvatec.common.modules.device.infos.XDeviceCreateInfo;
import welvatec.common.modules.device.infos.XDeviceInfo;
import welvatec.common.modules.device.infos.XDeviceRegisterInfo;
import welvatec.common.modules.device.infos.XDeviceUpdateInfo;
import welvatec.core.api.XAPIInterface;
import welvatec.core.api.annotations.XAPIList;
import welvatec.core.id.XObjectID;

public interface XDeviceModule
{
	public interface Server extends XAPIInterface.Server
	{
		public XDeviceInfo registerDevice(XDeviceRegisterInfo _registerInfo);

		/**
		 * getDevices is keyed by a user id and getDevice by an XObjectID, while findDevice takes a
		 * plain String, so a lookup by a string identifier has to go through findDevice.
		 */
		public @XAPIList(XDeviceInfo.class) List<XDeviceInfo> getDevices(XObjectID _userID);
		public XDeviceInfo getDevice(XObjectID _deviceID);
		public XDeviceInfo findDevice(String _deviceID);

		public void touchDevice(XObjectID _deviceID);

		public XDeviceInfo updateDevice(XObjectID _deviceID, XDeviceUpdateInfo _updateInfo);

		public void deleteDevice(XObjectID _deviceID);
		/**
		 * createDevice takes the owning user's id plus an XDeviceCreateInfo, whereas
		 * registerDevice takes only an XDeviceRegisterInfo.
		 */
		public XDeviceInfo createDevice(XObjectID _userID, XDeviceCreateInfo _createInfo);

		public @XAPIList(XDeviceInfo.class) List<XDeviceInfo> disableDevices(XObjectID _deviceID);
		public @XAPIList(XDeviceInfo.class) int deleteDevices(XObjectID _deviceID);

		public @XAPIList(XDeviceConversationInfo.class) List<XDeviceConversationInfo> getConversationDevices(XObjectID _conversationID);
		public XDeviceConversationInfo getConversationDevice(XObjectID _conversationID, XObjectID _deviceID);
		/**
		 * Each entry in the list pairs one notification group with a status flag for this device
		 * in this conversation.
		 */
		public void updateConversationDevice(XObjectID _conversationID, XObjectID _deviceID, @XAPIList(XDeviceConversationNotificationSettingInfo.class) List<XDeviceConversationNotificationSettingInfo> _notificationSettingInfos);
		public void removeConversationDevice(XObjectID _conversationID, XObjectID _deviceID);

		public void pushPayloadToDevice(XObjectID _deviceID, String _message);
	}

	/**
	 * Three callbacks carry a single XDeviceInfo; the two conversation-level ones carry the
	 * conversation info and the device info together.
	 */
	public interface Client extends XAPIInterface.Client
	{
		public void deviceCreated(XDeviceInfo _data);
		public void deviceUpdated(XDeviceInfo _data);
		public void deviceRemoved(XDeviceInfo _data);

		/**
		 * Carries the conversation, the device and the list of settings, which the parameter name
		 * marks as the enabled ones.
		 */
		public void conversationDeviceUpdated(XConversationInfo _conversationInfo, XDeviceInfo _deviceInfo, @XAPIList(XDeviceConversationNotificationSettingInfo.class) List<XDeviceConversationNotificationSettingInfo> _enabledSettingInfos);
		public void conversationDeviceRemoved(XConversationInfo _receiverInfo, XDeviceInfo _deviceInfo);
	}
}
