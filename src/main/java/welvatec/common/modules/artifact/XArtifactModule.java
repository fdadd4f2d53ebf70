/*
 * Declares the artifact API in both directions. Server calls fetch one or many artifacts by ID,
 * rename them, change their state, copy them into a folder, and remove or unremove them. Client
 * callbacks carry the same-named notifications, plus activity such as copies, moves, views and
 * downloads. Every callback receives the XArtifactInfo concerned.
 */
package welvatec.common.modules.artifact;

import java.util.List;

import welvatec.common.modules.artifact.enums.XArtifactState;
import welvatec.common.modules.artifact.infos.XArtifactInfo;
import welvatec.common.modules.user.infos.XUserInfo;
import welvatec.core.api.XAPIInterface;
import welvatec.core.api.annotations.XAPIList;
import welvatec.core.id.XObjectID;

public interface XArtifactModule
{
	interface Client extends XAPIInterface.Client
	{
		//=== notifications ===//
		void artifactCreated(XArtifactInfo artifact);
		void artifactNameChanged(XArtifactInfo artifact);
		void artifactStateChanged(XArtifactInfo artifact);
		void artifactUpdated(XArtifactInfo artifact);
		void artifactRemoved(XArtifactInfo artifact);
		void artifactUnremoved(XArtifactInfo artifact);

		//=== activity ===//
		void artifactCopied(XArtifactInfo artifact, XUserInfo user);
		/**
		 * A move reports both the old and the new parent as XArtifactInfo, along with an
		 * XUserInfo.
		 */
		void artifactMoved(XArtifactInfo artifact, XArtifactInfo oldParent, XArtifactInfo newParent, XUserInfo user);
		void artifactViewed(XArtifactInfo artifact, XUserInfo user);
		void artifactDownloaded(XArtifactInfo artifact, XUserInfo user);
		/**
		 * Unlike the other activity callbacks, artifactDeleted carries no XUserInfo.
		 */
		void artifactDeleted(XArtifactInfo artifact);
	}
	
	interface Server extends XAPIInterface.Server
	{
		XArtifactInfo getArtifact(XObjectID artifactID);
		XArtifactInfo getArtifactIfAccessible(XObjectID artifactID);
		
		@XAPIList(XArtifactInfo.class) List<XArtifactInfo> getArtifacts(@XAPIList(XObjectID.class) List<XObjectID> artifactIDs);
		
		void setArtifactName(XObjectID artifactID, String name);
		void setArtifactState(XObjectID artifactID, XArtifactState state);
		
		/**
		 * The single copy takes a target name, while copyArtifacts takes none and returns a list
		 * of XArtifactInfo.
		 */
		XArtifactInfo copyArtifact(XObjectID artifactID, XObjectID folderID, String name);
		@XAPIList(XArtifactInfo.class) List<XArtifactInfo> copyArtifacts(@XAPIList(XObjectID.class) List<XObjectID> artifactIDs, XObjectID folderID);

		void removeArtifact(XObjectID artifactID);
		void unremoveArtifact(XObjectID artifactID);
		
	}
}
