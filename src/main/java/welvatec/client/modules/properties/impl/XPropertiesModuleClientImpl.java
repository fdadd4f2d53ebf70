/*
 * Forwards property change callbacks to client listeners. Each method gets the
 * XPropertiesModuleClientEvents object from XEventsManager.fire and calls the matching notify
 * method with its arguments unchanged. The class keeps no state.
 */
package welvatec.client.modules.properties.impl;

import java.util.List;

import welvatec.client.modules.properties.XPropertiesModuleClientEvents;
import welvatec.common.modules.conversation.infos.XConversationInfo;
import welvatec.common.modules.properties.XPropertiesModule;
import welvatec.common.modules.properties.infos.XPropertyInfo;
import welvatec.core.events.XEventsManager;
import welvatec.core.id.XObjectID;

public class XPropertiesModuleClientImpl implements XPropertiesModule.Client {

	@Override
	public void propertiesChanged(XObjectID propertyObjectID, List<XPropertyInfo> propertyInfos,
			XConversationInfo forCommunity) {
		XPropertiesModuleClientEvents events = XEventsManager.fire(XPropertiesModuleClientEvents.class);
		events.notifyPropertiesChanged(propertyObjectID, propertyInfos, forCommunity);
	}

	@Override
	public void userPropertiesChanged(XObjectID userID,
			List<XPropertyInfo> propertyInfos,
			XConversationInfo forCommunity) {
		
		XPropertiesModuleClientEvents events = XEventsManager.fire(XPropertiesModuleClientEvents.class);
		// The userID goes into the event's propertyObjectID position, so listeners receive the
		// user's ID as the property object ID.
		events.notifyUserPropertiesChanged(userID, propertyInfos, forCommunity);
		
	}
}
