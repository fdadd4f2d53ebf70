/*
 * Listener contract for real-time conference events on the client: a conference starting, started
 * or stopped, participants joining or exiting, users joining, and recordings being added.
 */
package welvatec.client.modules.rtc;

import welvatec.common.modules.rtc.infos.XRTCConferenceInfo;
import welvatec.common.modules.rtc.infos.XRTCParticipantInfo;
import welvatec.common.modules.rtc.infos.XRTCRecordingInfo;
import welvatec.core.events.XEvents;
import welvatec.core.id.XObjectID;

public interface XRTCModuleClientEvents extends XEvents {

	/**
	 * This is the only method here that takes a conversation ID instead of an XRTCConferenceInfo.
	 */
	public void notifyConferenceStarting(XObjectID conversationID);
	
	public void notifyConferenceStarted(XRTCConferenceInfo conferenceInfo);
	
	public void notifyConferenceStopped(XRTCConferenceInfo conferenceInfo);
	
	public void notifyConferenceParticipantJoined(XRTCConferenceInfo conferenceInfo, XRTCParticipantInfo participantInfo);

	public void notifyConferenceParticipantExited(XRTCConferenceInfo conferenceInfo, XRTCParticipantInfo participantInfo);

	public void notifyConferenceRecordingAdded(XRTCConferenceInfo conferenceInfo, XRTCRecordingInfo recordingInfo);
	
	public void notifyConferenceUserJoined(XRTCConferenceInfo conferenceInfo, XObjectID userID);
	
}
