/*
 * Adapts XArtifactModule.Client callbacks into XArtifactModuleClientEvents notifications. Each
 * callback takes the object XEventsManager.fire returns for the events interface and calls the
 * matching notify method with the same arguments in the same order. No fields are held, so
 * callbacks are independent of one another and of their arrival order. Adding a callback to the
 * contract means adding a notify method to the events interface and one forwarding line here.
 */
package welvatec.client.modules.artifact.impl;

import welvatec.client.modules.artifact.XArtifactModuleClientEvents;
import welvatec.common.modules.artifact.XArtifactModule;
import welvatec.common.modules.artifact.infos.XArtifactInfo;
import welvatec.common.modules.user.infos.XUserInfo;
import welvatec.core.events.XEventsManager;

public class XArtifactModuleClientImpl implements XArtifactModule.Client {
    
    @Override
    public void artifactCreated(XArtifactInfo artifactInfo) {
        // fire is looked up again on every call instead of stored in a field, keeping the class
        // free of state.
        XEventsManager.fire(XArtifactModuleClientEvents.class).notifyArtifactCreated(artifactInfo);
    }
    
    @Override
    public void artifactNameChanged(XArtifactInfo artifactInfo) {
        XEventsManager.fire(XArtifactModuleClientEvents.class).notifyArtifactNameChanged(artifactInfo);
    }
    
    @Override
    public void artifactStateChanged(XArtifactInfo artifactInfo) {
        XEventsManager.fire(XArtifactModuleClientEvents.class).notifyArtifactStateChanged(artifactInfo);
    }
    
    @Override
    public void artifactUpdated(XArtifactInfo artifactInfo) {
        XEventsManager.fire(XArtifactModuleClientEvents.class).notifyArtifactUpdated(artifactInfo);
    }
    
    @Override
    public void artifactRemoved(XArtifactInfo artifactInfo) {
        XEventsManager.fire(XArtifactModuleClientEvents.class).notifyArtifactRemoved(artifactInfo);
    }
    
    @Override
    public void artifactUnremoved(XArtifactInfo artifactInfo) {
        XEventsManager.fire(XArtifactModuleClientEvents.class).notifyArtifactUnremoved(artifactInfo);
    }
    
    @Override
    public void artifactCopied(XArtifactInfo artifactInfo, XUserInfo userInfo) {
        // Copy, view and download each forward a second XUserInfo argument alongside the artifact,
        // unlike the single-argument callbacks above.
        XEventsManager.fire(XArtifactModuleClientEvents.class).notifyArtifactCopied(artifactInfo, userInfo);
    }
    
    @Override
    public void artifactMoved(XArtifactInfo artifactInfo, XArtifactInfo oldFolderInfo, XArtifactInfo newFolderInfo,
            XUserInfo userInfo) {
        // All four arguments are passed positionally; oldFolderInfo and newFolderInfo have the
        // same type, so swapping them would still compile yet report the move in reverse to
        // listeners.
        XEventsManager.fire(XArtifactModuleClientEvents.class).notifyArtifactMoved(artifactInfo, oldFolderInfo,
                newFolderInfo, userInfo);
    }
    
    @Override
    public void artifactViewed(XArtifactInfo artifactInfo, XUserInfo userInfo) {
        XEventsManager.fire(XArtifactModuleClientEvents.class).notifyArtifactViewed(artifactInfo, userInfo);
    }
    
    @Override
    public void artifactDownloaded(XArtifactInfo artifactInfo, XUserInfo userInfo) {
        XEventsManager.fire(XArtifactModuleClientEvents.class).notifyArtifactDownloaded(artifactInfo, userInfo);
    }
    
    @Override
    public void artifactDeleted(XArtifactInfo artifactInfo) {
        // Deletion has its own notification, separate from artifactRemoved and its counterpart
        // artifactUnremoved, so listeners can treat the two cases differently.
        XEventsManager.fire(XArtifactModuleClientEvents.class).notifyArtifactDeleted(artifactInfo);
    }
    
}
