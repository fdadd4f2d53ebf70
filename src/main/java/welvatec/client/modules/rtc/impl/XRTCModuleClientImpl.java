/*
 * Bridges the conference callbacks of XRTCModule.Client to client listeners. Each of the seven
 * methods asks XEventsManager.fire for the XRTCModuleClientEvents object and calls the notify
 * method of the same name with its arguments unchanged, so data goes straight from the module
 * callback to the listeners. The class has no fields, so no call order or shared state applies.
 */
package welvatec.client.modules.rtc.impl;

import welvatec.client.modules.rtc.XRTCModuleClientEvents;
import welvatec.common.modules.rtc.XRTCModule;
import welvatec.common.modules.rtc.infos.XRTCConferenceInfo;
import welvatec.common.modules.rtc.infos.XRTCParticipantInfo;
import welvatec.common.modules.rtc.infos.XRTCRecordingInfo;
import welvatec.core.events.XEventsManager;
import welvatec.core.id.XObjectID;

public class XRTCModuleClientImpl implements XRTCModule.Client {

	@Override
	public void conferenceStarting(XObjectID conversationID) {
		// The events object is fetched anew on each call, not kept in a field.
		XRTCModuleClientEvents events = XEventsManager.fire(XRTCModuleClientEvents.class);
		events.notifyConferenceStarting(conversationID);
	}

	@Override
	public void conferenceStarted(XRTCConferenceInfo conferenceInfo) {
		XRTCModuleClientEvents events = XEventsManager.fire(XRTCModuleClientEvents.class);
		events.notifyConferenceStarted(conferenceInfo);
	}

	@Override
	public void conferenceStopped(XRTCConferenceInfo conferenceInfo) {
		XRTCModuleClientEvents events = XEventsManager.fire(XRTCModuleClientEvents.class);
		events.notifyConferenceStopped(conferenceInfo);
	}

	@Override
	public void conferenceParticipantJoined(
			XRTCConferenceInfo conferenceInfo,
			XRTCParticipantInfo participantInfo) {
		
		XRTCModuleClientEvents events = XEventsManager.fire(XRTCModuleClientEvents.class);
		events.notifyConferenceParticipantJoined(conferenceInfo, participantInfo);
	}

	@Override
	public void conferenceParticipantExited(
			XRTCConferenceInfo conferenceInfo,
			XRTCParticipantInfo participantInfo) {
		
		XRTCModuleClientEvents events = XEventsManager.fire(XRTCModuleClientEvents.class);
		events.notifyConferenceParticipantExited(conferenceInfo, participantInfo);
	}

	@Override
	public void conferenceRecordingAdded(
			XRTCConferenceInfo conferenceInfo,
			XRTCRecordingInfo recordingInfo) {
		
		// The recording info is passed on together with the conference info, in the same argument
		// order.
		XRTCModuleClientEvents events = XEventsManager.fire(XRTCModuleClientEvents.class);
		events.notifyConferenceRecordingAdded(conferenceInfo, recordingInfo);
	}

	@Override
	public void conferenceUserJoined(XRTCConferenceInfo conferenceInfo,	XObjectID userID) {
		
		// Here the joining user is given by ID alone, while participant events carry a full
		// XRTCParticipantInfo.
		XRTCModuleClientEvents events = XEventsManager.fire(XRTCModuleClientEvents.class);
		events.notifyConferenceUserJoined(conferenceInfo, userID);
	}
}
