/*
 * Relays each broadcast message unchanged from the XBroadcastModule.Client callback to the
 * XBroadcastModuleClientEvents target returned by XEventsManager.fire; no state is held.
 */
package welvatec.client.modules.broadcast.impl;

import welvatec.client.modules.broadcast.XBroadcastModuleClientEvents;
import welvatec.common.modules.broadcast.XBroadcastModule;
import welvatec.core.events.XEventsManager;

public class XBroadcastModuleClientImpl implements XBroadcastModule.Client {
    
    @Override
    public void broadcast(String message) {
        XEventsManager.fire(XBroadcastModuleClientEvents.class).notifyBroadcast(message);
    }
    
}
