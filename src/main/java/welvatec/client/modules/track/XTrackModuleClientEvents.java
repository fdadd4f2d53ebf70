/*
 * Listener contract for trackables being added to or removed from a tracked conversation.
 */
package welvatec.client.modules.track;

import welvatec.common.modules.conversation.infos.XConversationInfo;
import welvatec.common.modules.conversation.infos.XConversationTrackableInfo;
import welvatec.core.events.XEvents;

public interface XTrackModuleClientEvents extends XEvents {

	public void notifyTrackTrackableAdded(XConversationInfo trackedConversationInfo, XConversationTrackableInfo trackableConversationInfo);
	
	/**
	 * On removal the trackable side is a plain XConversationInfo, not the
	 * XConversationTrackableInfo used when one is added.
	 */
	public void notifyTrackTrackableRemoved(XConversationInfo conversationInfo, XConversationInfo trackableConversationInfo);
}
