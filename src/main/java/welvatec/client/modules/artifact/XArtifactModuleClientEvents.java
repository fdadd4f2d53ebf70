/*
 * Listener contract for artifact changes on the client. Lifecycle and state changes pass only the
 * XArtifactInfo, while copy, move, view and download also pass an XUserInfo. Move additionally
 * carries the artifact infos of the old and the new folder.
 */
package welvatec.client.modules.artifact;

import welvatec.common.modules.artifact.infos.XArtifactInfo;
import welvatec.common.modules.user.infos.XUserInfo;
import welvatec.core.events.XEvents;

public interface XArtifactModuleClientEvents extends XEvents {
    
    void notifyArtifactCreated(XArtifactInfo artifactInfo);
    
    void notifyArtifactNameChanged(XArtifactInfo artifactInfo);
    
    void notifyArtifactStateChanged(XArtifactInfo artifactInfo);
    
    void notifyArtifactUpdated(XArtifactInfo artifactInfo);
    
    void notifyArtifactRemoved(XArtifactInfo artifactInfo);
    
    void notifyArtifactUnremoved(XArtifactInfo artifactInfo);
    
    void notifyArtifactCopied(XArtifactInfo artifactInfo, XUserInfo userInfo);
    
    /**
     * Both folder arguments share the artifact's type, so implementations must rely on parameter
     * order to tell the old folder from the new one.
     */
    void notifyArtifactMoved(XArtifactInfo artifactInfo, XArtifactInfo oldFolderInfo, XArtifactInfo newFolderInfo,
            XUserInfo userInfo);
    
    void notifyArtifactViewed(XArtifactInfo artifactInfo, XUserInfo userInfo);
    
    void notifyArtifactDownloaded(XArtifactInfo artifactInfo, XUserInfo userInfo);
    
    void notifyArtifactDeleted(XArtifactInfo artifactInfo);
    
}
