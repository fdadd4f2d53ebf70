/*
 * Listener contract for back-channel messages, each tied to a user ID; one variant also carries a
 * recipient ID.
 */
package welvatec.client.modules.backchannel;

import welvatec.core.events.XEvents;
import welvatec.core.id.XObjectID;

public interface XBackChannelModuleClientEvents extends XEvents {
    
    void notifyMessageSent(XObjectID userID, String message);
    
    void notifyMessageSentJMS(XObjectID userID, XObjectID recipientID, String message);
    
}
