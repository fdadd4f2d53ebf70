/*
 * Receives annotation callbacks through the XAnnotationModule.Client contract and forwards each
 * one unchanged to the object that XEventsManager.fire returns for XAnnotationModuleClientEvents.
 * Each method named X calls the matching notifyX with the same argument. The class has no fields,
 * so the callbacks share no state and need no particular order.
 */
package welvatec.client.modules.annotation.impl;

import welvatec.client.modules.annotation.XAnnotationModuleClientEvents;
import welvatec.common.modules.annotation.XAnnotationModule;
import welvatec.common.modules.chat.infos.XChatInfo;
import welvatec.common.modules.document.infos.XVersionInfo;
import welvatec.core.events.XEventsManager;

public class XAnnotationModuleClientImpl implements XAnnotationModule.Client {
    
    @Override
    public void annotationDraftCreated(XVersionInfo versionInfo) {
        // The target is fetched from XEventsManager on every call rather than cached, so each
        // notification goes to whatever fire returns at that moment.
        XEventsManager.fire(XAnnotationModuleClientEvents.class).notifyAnnotationDraftCreated(versionInfo);
    }
    
    @Override
    public void annotationDraftUpdated(XVersionInfo versionInfo) {
        XEventsManager.fire(XAnnotationModuleClientEvents.class).notifyAnnotationDraftUpdated(versionInfo);
    }
    
    @Override
    public void annotationDraftCommitted(XVersionInfo versionInfo) {
        XEventsManager.fire(XAnnotationModuleClientEvents.class).notifyAnnotationDraftCommitted(versionInfo);
    }
    
    @Override
    public void annotationDraftDeleted(XVersionInfo versionInfo) {
        XEventsManager.fire(XAnnotationModuleClientEvents.class).notifyAnnotationDraftDeleted(versionInfo);
    }
    
    @Override
    public void annotationOpened(XChatInfo chatInfo) {
        // Open and close forward a chat rather than a version, so listeners for these two get an
        // XChatInfo while the draft listeners get an XVersionInfo.
        XEventsManager.fire(XAnnotationModuleClientEvents.class).notifyAnnotationOpened(chatInfo);
    }
    
    @Override
    public void annotationClosed(XChatInfo chatInfo) {
        XEventsManager.fire(XAnnotationModuleClientEvents.class).notifyAnnotationClosed(chatInfo);
    }
    
}
