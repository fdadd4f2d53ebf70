/*
 * Listener contract for a single plain-text broadcast message.
 */
package welvatec.client.modules.broadcast;

import welvatec.core.events.XEvents;

public interface XBroadcastModuleClientEvents extends XEvents {
    
    void notifyBroadcast(String message);
    
}
