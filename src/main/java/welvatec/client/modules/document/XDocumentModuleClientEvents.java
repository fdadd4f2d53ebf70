/*
 * Declares the document and version events that the client publishes. XDocumentModuleClientImpl
 * calls each of these methods through XEventsManager.fire, one for each XDocumentModule.Client
 * callback, with the same arguments in the same order.
 */
package welvatec.client.modules.document;

import welvatec.common.modules.document.infos.XDocumentInfo;
import welvatec.common.modules.document.infos.XVersionEnterInfo;
import welvatec.common.modules.document.infos.XVersionExitInfo;
import welvatec.common.modules.document.infos.XVersionInfo;
import welvatec.common.modules.user.infos.XUserInfo;
import welvatec.core.events.XEvents;

/**
 * Extends XEvents and is the class that the document client passes to XEventsManager.fire. The
 * document client then calls these methods on the object that fire returns.
 */
public interface XDocumentModuleClientEvents extends XEvents {
    void notifyDocumentUpdated(XDocumentInfo documentInfo);

    /**
     * The lock, unlock, busy and unbusy events each pair the document with a version. The
     * implementation fills lastEnteredVersionInfo from its own argument named lastVersionInfo.
     */
    void notifyDocumentLocked(XDocumentInfo documentInfo, XVersionInfo lastEnteredVersionInfo);

    void notifyDocumentUnlocked(XDocumentInfo documentInfo, XVersionInfo lastEnteredVersionInfo);

    void notifyDocumentBusy(XDocumentInfo documentInfo, XVersionInfo lastEnteredVersionInfo);

    void notifyDocumentUnbusy(XDocumentInfo documentInfo, XVersionInfo lastEnteredVersionInfo);

    void notifyDocumentRemoved(XDocumentInfo documentInfo);

    void notifyDocumentUnremoved(XDocumentInfo documentInfo);

    /**
     * Deleted is an event separate from Removed. Only Removed has an undo event (Unremoved); there
     * is no matching event that reverses Deleted.
     */
    void notifyDocumentDeleted(XDocumentInfo documentInfo);

    void notifyVersionAdded(XDocumentInfo documentInfo, XVersionInfo versionInfo);

    void notifyVersionUpdated(XDocumentInfo documentInfo, XVersionInfo versionInfo);

    void notifyVersionRenditionsReady(XDocumentInfo documentInfo, XVersionInfo versionInfo);

    void notifyVersionRemoved(XDocumentInfo documentInfo, XVersionInfo versionInfo);

    void notifyVersionUnremoved(XDocumentInfo documentInfo, XVersionInfo versionInfo);

    void notifyVersionDeleted(XDocumentInfo documentInfo, XVersionInfo versionInfo);

    /**
     * Entering and exiting a version each carry a single info object, not a document and version
     * pair.
     */
    void notifyVersionEntered(XVersionEnterInfo versionEnterInfo);

    void notifyVersionExited(XVersionExitInfo versionExitInfo);

    /**
     * Copy, view and download add the user who acted. On the callback side these arrive as
     * copierUserInfo, viewerUserInfo and downloaderUserInfo.
     */
    void notifyVersionCopied(XDocumentInfo documentInfo, XVersionInfo versionInfo, XUserInfo userInfo);

    void notifyVersionViewed(XDocumentInfo documentInfo, XVersionInfo versionInfo, XUserInfo userInfo);

    void notifyVersionDownloaded(XDocumentInfo documentInfo, XVersionInfo versionInfo, XUserInfo userInfo);
}
