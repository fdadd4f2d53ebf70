/*
 * Declares a message channel in which the server sends text to a conversation or by object type,
 * and the client interface receives messageSent callbacks. The server also sets which API method
 * variants are filtered and which method names are whitelisted. The whitelist can be replaced as a
 * whole list or changed one entry at a time.
 */
package welvatec.common.modules.backchannel;

import java.util.List;

import welvatec.core.api.XAPIInterface;
import welvatec.core.api.XAPIMethodVariantType;
import welvatec.core.api.annotations.XAPIList;
import welvatec.core.id.XObjectID;

public interface XBackChannelModule {
    
    interface Server extends XAPIInterface.Server {
        void sendMessage(XObjectID conversationID, String message);
        void sendMessageEx(String objectType, String message);
        void setMethodVariantFilter(@XAPIList(XAPIMethodVariantType.class) List<XAPIMethodVariantType> variantTypes);
        void setMethodWhitelist(@XAPIList(String.class) List<String> methodNames);
        void addMethodWhitelistEntry(String methodName);
        void removeMethodWhitelistEntry(String methodName);
    }
    
    interface Client extends XAPIInterface.Client {
        void messageSent(XObjectID conversationID, String message);
    }
    
}
