/*
 * Forwards the messageSent callback to the object XEventsManager.fire returns for
 * XBackChannelModuleClientEvents, passing the same user ID and message, and keeps no state.
 */
package welvatec.client.modules.backchannel.impl;

import welvatec.client.modules.backchannel.XBackChannelModuleClientEvents;
import welvatec.common.modules.backchannel.XBackChannelModule;
import welvatec.core.events.XEventsManager;
import welvatec.core.id.XObjectID;

public class XBackChannelModuleClientImpl implements XBackChannelModule.Client {
    
    @Override
    public void messageSent(XObjectID userID, String message) {
        XEventsManager.fire(XBackChannelModuleClientEvents.class).notifyMessageSent(userID, message);
    }
    
}
