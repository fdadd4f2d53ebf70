/*
 * Turns each XDocumentModule.Client callback into a document client event. Every method passes the
 * XDocumentModuleClientEvents class to XEventsManager.fire and calls the notify method of the same
 * name on the result. Arguments are passed through unchanged and in order, though some parameter
 * names differ between the two sides. There are no fields, so no state is shared between
 * callbacks. Nothing here filters, reorders or batches events: one callback produces exactly one
 * notify call.
 */
package welvatec.client.modules.document.impl;

import welvatec.client.modules.document.XDocumentModuleClientEvents;
import welvatec.common.modules.document.XDocumentModule;
import welvatec.common.modules.document.infos.XDocumentInfo;
import welvatec.common.modules.document.infos.XVersionEnterInfo;
import welvatec.common.modules.document.infos.XVersionExitInfo;
import welvatec.common.modules.document.infos.XVersionInfo;
import welvatec.common.modules.user.infos.XUserInfo;
import welvatec.core.events.XEventsManager;

/**
 * Has no constructor arguments or fields, so any number of instances behave the same way.
 */
public class XDocumentModuleClientImpl implements XDocumentModule.Client {

    @Override
    public void documentUpdated(XDocumentInfo documentInfo) {
        XEventsManager.fire(XDocumentModuleClientEvents.class).notifyDocumentUpdated(documentInfo);
    }

    /**
     * Here lastVersionInfo becomes the lastEnteredVersionInfo argument of notifyDocumentLocked.
     * Unlock, busy and unbusy below follow the same mapping.
     */
    @Override
    public void documentLocked(XDocumentInfo documentInfo, XVersionInfo lastVersionInfo) {
        XEventsManager.fire(XDocumentModuleClientEvents.class).notifyDocumentLocked(documentInfo, lastVersionInfo);
    }

    @Override
    public void documentUnlocked(XDocumentInfo documentInfo, XVersionInfo lastVersionInfo) {
        XEventsManager.fire(XDocumentModuleClientEvents.class).notifyDocumentUnlocked(documentInfo, lastVersionInfo);
    }

    /**
     * Busy and unbusy form their own pair, separate from locked and unlocked, and each fires its
     * own event.
     */
    @Override
    public void documentBusy(XDocumentInfo documentInfo, XVersionInfo lastVersionInfo) {
        XEventsManager.fire(XDocumentModuleClientEvents.class).notifyDocumentBusy(documentInfo, lastVersionInfo);
    }

    @Override
    public void documentUnbusy(XDocumentInfo documentInfo, XVersionInfo lastVersionInfo) {
        XEventsManager.fire(XDocumentModuleClientEvents.class).notifyDocumentUnbusy(documentInfo, lastVersionInfo);
    }

    /**
     * Removal, unremoval and deletion of a document each fire a distinct event carrying only the
     * document info.
     */
    @Override
    public void documentRemoved(XDocumentInfo documentInfo) {
        XEventsManager.fire(XDocumentModuleClientEvents.class).notifyDocumentRemoved(documentInfo);
    }

    @Override
    public void documentUnremoved(XDocumentInfo documentInfo) {
        XEventsManager.fire(XDocumentModuleClientEvents.class).notifyDocumentUnremoved(documentInfo);
    }

    /**
     * Deletion has a separate event from removal, so listeners can tell the two apart.
     */
    @Override
    public void documentDeleted(XDocumentInfo documentInfo) {
        XEventsManager.fire(XDocumentModuleClientEvents.class).notifyDocumentDeleted(documentInfo);
    }

    /**
     * Version events from here on carry both the owning document and the version concerned.
     */
    @Override
    public void versionAdded(XDocumentInfo documentInfo, XVersionInfo versionInfo) {
        XEventsManager.fire(XDocumentModuleClientEvents.class).notifyVersionAdded(documentInfo, versionInfo);
    }

    @Override
    public void versionUpdated(XDocumentInfo documentInfo, XVersionInfo versionInfo) {
        XEventsManager.fire(XDocumentModuleClientEvents.class).notifyVersionUpdated(documentInfo, versionInfo);
    }

    /**
     * Reports that renditions of a version are ready through their own event, separate from
     * notifyVersionUpdated.
     */
    @Override
    public void versionRenditionsReady(XDocumentInfo documentInfo, XVersionInfo versionInfo) {
        XEventsManager.fire(XDocumentModuleClientEvents.class).notifyVersionRenditionsReady(documentInfo, versionInfo);
    }

    @Override
    public void versionRemoved(XDocumentInfo documentInfo, XVersionInfo versionInfo) {
        XEventsManager.fire(XDocumentModuleClientEvents.class).notifyVersionRemoved(documentInfo, versionInfo);
    }

    @Override
    public void versionUnremoved(XDocumentInfo documentInfo, XVersionInfo versionInfo) {
        XEventsManager.fire(XDocumentModuleClientEvents.class).notifyVersionUnremoved(documentInfo, versionInfo);
    }

    @Override
    public void versionDeleted(XDocumentInfo documentInfo, XVersionInfo versionInfo) {
        XEventsManager.fire(XDocumentModuleClientEvents.class).notifyVersionDeleted(documentInfo, versionInfo);
    }

    /**
     * Enter and exit pass one info object straight through, with no document or version argument
     * alongside it.
     */
    @Override
    public void versionEntered(XVersionEnterInfo versionEnterInfo) {
        XEventsManager.fire(XDocumentModuleClientEvents.class).notifyVersionEntered(versionEnterInfo);
    }

    @Override
    public void versionExited(XVersionExitInfo versionExitInfo) {
        XEventsManager.fire(XDocumentModuleClientEvents.class).notifyVersionExited(versionExitInfo);
    }

    /**
     * The copied version and the copier are passed on as versionInfo and userInfo of
     * notifyVersionCopied.
     */
    @Override
    public void versionCopied(XDocumentInfo documentInfo, XVersionInfo copiedVersionInfo, XUserInfo copierUserInfo) {
        XEventsManager.fire(XDocumentModuleClientEvents.class).notifyVersionCopied(documentInfo, copiedVersionInfo, copierUserInfo);
    }

    /**
     * Viewed and downloaded follow the same three-argument pattern as copied: document, version,
     * then user.
     */
    @Override
    public void versionViewed(XDocumentInfo documentInfo, XVersionInfo viewedVersionInfo, XUserInfo viewerUserInfo) {
        XEventsManager.fire(XDocumentModuleClientEvents.class).notifyVersionViewed(documentInfo, viewedVersionInfo, viewerUserInfo);
    }

    @Override
    public void versionDownloaded(XDocumentInfo documentInfo, XVersionInfo downloadedVersionInfo, XUserInfo downloaderUserInfo) {
        XEventsManager.fire(XDocumentModuleClientEvents.class).notifyVersionDownloaded(documentInfo, downloadedVersionInfo, downloaderUserInfo);
    }
}
