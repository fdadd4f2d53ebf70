/*
 * Server calls send a text message to the whole hive, to one user or to one conversation, and the
 * client interface has a single broadcast callback taking the text.
 */
package welvatec.common.modules.broadcast;

import welvatec.core.api.XAPIInterface;
import welvatec.core.id.XObjectID;

public interface XBroadcastModule {
    
    interface Server extends XAPIInterface.Server {
        void broadcastToHive(String message);
        void broadcastToUser(XObjectID userID, String message);
        void broadcastToConversation(XObjectID conversationID, String message);
    }
    
    interface Client extends XAPIInterface.Client {
        void broadcast(String message);
    }
}
