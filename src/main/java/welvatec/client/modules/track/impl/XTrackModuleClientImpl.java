/*
 * Forwards track callbacks to client listeners. Each method gets the XTrackModuleClientEvents
 * object from XEventsManager.fire and calls the matching notify method with both arguments in the
 * same order. The class keeps no state.
 */
package welvatec.client.modules.track.impl;

import welvatec.client.modules.track.XTrackModuleClientEvents;
import welvatec.common.modules.conversation.infos.XConversationInfo;
import welvatec.common.modules.conversation.infos.XConversationTrackableInfo;
import welvatec.common.modules.track.XTrackModule;
import welvatec.core.events.XEventsManager;

public class XTrackModuleClientImpl implements XTrackModule.Client {

	@Override
	public void trackTrackableAdded(XConversationInfo trackedConversationInfo,
			XConversationTrackableInfo trackableConversationInfo) {
		
		XTrackModuleClientEvents events = XEventsManager.fire(XTrackModuleClientEvents.class);
		events.notifyTrackTrackableAdded(trackedConversationInfo, trackableConversationInfo);
	}

	@Override
	public void trackTrackableRemoved(XConversationInfo conversationInfo,
			XConversationInfo trackableConversationInfo) {
		
		// Here the trackable side arrives as a plain XConversationInfo, which matches the
		// listener's removal signature.
		XTrackModuleClientEvents events = XEventsManager.fire(XTrackModuleClientEvents.class);
		events.notifyTrackTrackableRemoved(conversationInfo, trackableConversationInfo);
	}

}
