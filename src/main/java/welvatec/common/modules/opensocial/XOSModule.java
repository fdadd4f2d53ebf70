/*
 * Declares the wire API for gadgets and features. A Client interface receives gadget created,
 * updated and deleted callbacks, and a Server interface holds the calls. Server create calls
 * return an XObjectID, which later calls take to read, rename, update, move or delete that object.
 * Gadget and feature files travel as an XAPIInputStream with a file name and length.
 */
package welvatec.common.modules.opensocial;

import java.util.List;

import welvatec.common.modules.document.infos.XDocumentInfo;
import welvatec.common.modules.opensocial.enums.XOSGadgetScope;
import welvatec.common.modules.opensocial.infos.XOSFeatureInfo;
import welvatec.common.modules.opensocial.infos.XOSGadgetCountInfo;
import welvatec.common.modules.opensocial.infos.XOSGadgetInfo;
import welvatec.common.modules.opensocial.infos.XOSModuleInfo;
import welvatec.common.modules.opensocial.infos.XOSUserPrefInfo;
import welvatec.core.api.XAPIInputStream;
import welvatec.core.api.XAPIInterface;
import welvatec.core.api.annotations.XAPIList;
import welvatec.core.id.XObjectID;
import welvatec.core.info.XUpdater;

/**
 * Defines the wire API for the Conversation Gadgets and Conversation Type system.
 *
 */
public interface XOSModule {
	public static interface Client extends XAPIInterface.Client {
		void gadgetCreated(XOSGadgetInfo gadgetInfo);
		void gadgetUpdated(XOSGadgetInfo gadgetInfo);
		void gadgetDeleted(XOSGadgetInfo gadgetInfo);
	}
	
	public static interface Server extends XAPIInterface.Server {
		/**
		 * Takes the gadget's name, its uploaded stream with file name and length, and an XUpdater
		 * for its info, and returns the new gadget's ID.
		 */
		XObjectID createGadget(String gadgetName, XAPIInputStream gadgetStream, String gadgetFileName, long gadgetFileLength,
			XUpdater gadgetInfoUpdater);
		void updateGadget(XObjectID gadgetID, XUpdater updater);
		void uploadGadget(XObjectID gadgetID, XAPIInputStream gadgetStream, String fileName, long fileLength);
		/**
		 * Returns an XOSModuleInfo rather than an XOSGadgetInfo: the module view with requires,
		 * optionals, locales, user prefs and contents.
		 */
		XOSModuleInfo getGadgetInfo(XObjectID gadgetID);
		void deleteGadget(XObjectID gadgetID);
		XOSGadgetInfo getGadget(XObjectID gadgetID);
		XOSGadgetInfo getGadgetByExternalID(String externalID);
		@XAPIList(XOSGadgetInfo.class)
		List<XOSGadgetInfo> getAllGadgetsPaged(int page, int pageSize);
		@XAPIList(XOSGadgetInfo.class)
		List<XOSGadgetInfo> getAllAvailableGadgetsPaged(int page, int pageSize);
		@XAPIList(XOSGadgetInfo.class)
		List<XOSGadgetInfo> getAllAvailableScopedGadgets(XOSGadgetScope scope);
		@XAPIList(XOSGadgetCountInfo.class)
		List<XOSGadgetCountInfo> getAllTypeGadgetCounts();
		void setGadgetName(XObjectID gadgetID, String gadgetName);
		@XAPIList(XOSUserPrefInfo.class)
		List<XOSUserPrefInfo> getGadgetUserPrefsPaged(XObjectID gadgetID, int page, int pageSize);
		
		/**
		 * The returned feature ID is what the feature calls below and createFeatureFile take.
		 */
		XObjectID createFeature(String featureName, String featureVersion);
		XOSFeatureInfo getFeature(XObjectID featureID);
		@XAPIList(XOSFeatureInfo.class)
		List<XOSFeatureInfo> getAllFeaturesPaged(int page, int pageSize);
		void setFeatureName(XObjectID featureID, String featureName);
		void setFeatureVersion(XObjectID featureID, String featureVersion);
		void deleteFeature(XObjectID featureID);
		/**
		 * Returns a feature-file ID. setFeatureFileName, moveFeatureFileUp, moveFeatureFileDown
		 * and deleteFeatureFile take that ID, while updateFeatureFile takes the feature ID plus a
		 * file name instead.
		 */
		XObjectID createFeatureFile(XObjectID featureID, String fileName, XAPIInputStream featureFileStream, String uploadedFileName,
			long fileSize);
		void updateFeatureFile(XObjectID featureID, String featureFileName, XAPIInputStream featureFileStream,
			String uploadedFileName, long fileSize);
		void setFeatureFileName(XObjectID featureFileID, String featureFileName);
		void moveFeatureFileUp(XObjectID featureFileID);
		void moveFeatureFileDown(XObjectID featureFileID);
		@XAPIList(XDocumentInfo.class)
		List<XDocumentInfo> getAllFeatureFilesPaged(XObjectID featureID, int page, int pageSize);
		void deleteFeatureFile(XObjectID featureFileID);
		void seedInternalGadgetsAndFeatures();
	}
}
