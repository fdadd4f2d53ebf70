/*
 * Relays device callbacks from XDeviceModule.Client onto the client event system. Each callback
 * passes the XDeviceModuleClientEvents class to XEventsManager.fire and calls the matching notify
 * method on the object returned. Every argument is passed on unchanged and in the same order. The
 * class keeps no state, so its callbacks need no particular order of calls.
 */
package welvatec.client.modules.device.impl;

import java.util.List;

import welvatec.client.modules.device.XDeviceModuleClientEvents;
import welvatec.common.modules.conversation.infos.XConversationInfo;
import welvatec.common.modules.device.XDeviceModule;
import welvatec.common.modules.device.infos.XDeviceConversationNotificationSettingInfo;
import welvatec.common.modules.device.infos.XDeviceInfo;
import welvatec.core.events.XEventsManager;

public class XDeviceModuleClientImpl implements XDeviceModule.Client {

    @Override
    public void deviceCreated(XDeviceInfo deviceInfo) {
        XEventsManager.fire(XDeviceModuleClientEvents.class).notifyDeviceCreated(deviceInfo);
    }

    @Override
    public void deviceUpdated(XDeviceInfo deviceInfo) {
        XEventsManager.fire(XDeviceModuleClientEvents.class).notifyDeviceUpdated(deviceInfo);
    }

    @Override
    public void deviceRemoved(XDeviceInfo deviceInfo) {
        XEventsManager.fire(XDeviceModuleClientEvents.class).notifyDeviceRemoved(deviceInfo);
    }

    @Override
    public void conversationDeviceUpdated(XConversationInfo conversationInfo, XDeviceInfo deviceInfo, List<XDeviceConversationNotificationSettingInfo> oldDeviceConversationNotificationSettingInfos) {
        XEventsManager.fire(XDeviceModuleClientEvents.class).notifyConversationDeviceUpdated(conversationInfo, deviceInfo, oldDeviceConversationNotificationSettingInfos);
    }

    @Override
    public void conversationDeviceRemoved(XConversationInfo conversationInfo, XDeviceInfo deviceInfo) {
        XEventsManager.fire(XDeviceModuleClientEvents.class).notifyConversationDeviceRemoved(conversationInfo, deviceInfo);
    }
}
