/*
 * Listener contract for annotation activity on the client: the four draft callbacks carry the
 * affected XVersionInfo, while the open and close callbacks carry an XChatInfo instead.
 */
package welvatec.client.modules.annotation;

import welvatec.common.modules.chat.infos.XChatInfo;
import welvatec.common.modules.document.infos.XVersionInfo;
import welvatec.core.events.XEvents;

public interface XAnnotationModuleClientEvents extends XEvents {
    
    void notifyAnnotationDraftCreated(XVersionInfo versionInfo);
    
    void notifyAnnotationDraftUpdated(XVersionInfo versionInfo);
    
    void notifyAnnotationDraftCommitted(XVersionInfo versionInfo);
    
    void notifyAnnotationDraftDeleted(XVersionInfo versionInfo);
    
    void notifyAnnotationOpened(XChatInfo chatInfo);
    
    void notifyAnnotationClosed(XChatInfo chatInfo);
    
}
