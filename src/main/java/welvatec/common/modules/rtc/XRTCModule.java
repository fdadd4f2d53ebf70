/*
 * Declares the RTC conference API in two directions: the Server interface is called point-to-point
 * for conferences and server configuration, and the Client interface receives conference lifecycle
 * events. startAndJoin and join each return a String. Servers are created from a create info,
 * changed with a generic XUpdater, listed and deleted. Their settings are read per site or per
 * user, either for one server ID or for all servers.
 */
package welvatec.common.modules.rtc;

import java.util.List;

import welvatec.common.modules.rtc.infos.XRTCConferenceInfo;
import welvatec.common.modules.rtc.infos.XRTCParticipantInfo;
import welvatec.common.modules.rtc.infos.XRTCRecordingInfo;
import welvatec.common.modules.rtc.infos.XRTCServerCreateInfo;
import welvatec.common.modules.rtc.infos.XRTCServerInfo;
import welvatec.common.modules.rtc.infos.XRTCServerSettingsInfo;
import welvatec.common.modules.rtc.updaters.XRTCServerFieldUpdater;
import welvatec.core.api.XAPIInterface;
import welvatec.core.api.annotations.XAPIList;
import welvatec.core.id.XObjectID;
import welvatec.core.info.XUpdater;

public interface XRTCModule {
	
	//===============================================================================================================================================
	// POINT-TO-POINT
	//===============================================================================================================================================
	public interface Server extends XAPIInterface.Server {
		public XRTCConferenceInfo getConference(XObjectID conferenceID);
		public boolean isJoinableNow(XObjectID serverID);
		/**
		 * Along with the conversation and publisher, it takes a field updater for the server's
		 * field values.
		 */
		public String startAndJoin(XObjectID conversationID, XObjectID publisherID, XRTCServerFieldUpdater fieldValueUpdater);
		public String join(XObjectID conferenceID);
		public void stopShallow(XObjectID conferenceID);
		public XRTCServerInfo createServer(XRTCServerCreateInfo serverCreateInfo);
		public XRTCServerInfo updateServer(XObjectID serverID, XUpdater serverUpdater);
		public void deleteServer(XObjectID serverID);
		@XAPIList(XRTCServerInfo.class)
		public List<XRTCServerInfo> getServers();
		@XAPIList(XRTCServerSettingsInfo.class)
		public List<XRTCServerSettingsInfo> getAllSiteServerSettings();
		public XRTCServerSettingsInfo getSiteServerSettings(XObjectID serverID);
		@XAPIList(XRTCServerSettingsInfo.class)
		public List<XRTCServerSettingsInfo> getAllUserServerSettings();
		public XRTCServerSettingsInfo getUserServerSettings(XObjectID serverID);
	}
	
	public interface Client extends XAPIInterface.Client {
		/**
		 * Only this event carries just the conference ID instead of the full conference info.
		 */
		public void conferenceStarting(XObjectID conferenceID);
		public void conferenceStarted(XRTCConferenceInfo conferenceInfo);
		public void conferenceStopped(XRTCConferenceInfo conferenceInfo);
		public void conferenceParticipantJoined(XRTCConferenceInfo conferenceInfo, XRTCParticipantInfo participantInfo);
		public void conferenceParticipantExited(XRTCConferenceInfo conferenceInfo, XRTCParticipantInfo participantInfo);
		public void conferenceRecordingAdded(XRTCConferenceInfo conferenceInfo, XRTCRecordingInfo recordingInfo);
		/**
		 * Reports a joined user by object ID, whereas the participant events carry a participant
		 * info.
		 */
		public void conferenceUserJoined(XRTCConferenceInfo conferenceInfo, XObjectID userID); 
	}
}
