/*
 * Listener contract for property changes on the client. Changes to a property object and changes
 * to a user's properties are reported separately, and each is scoped to a community conversation.
 */
package welvatec.client.modules.properties;

import java.util.List;

import welvatec.common.modules.conversation.infos.XConversationInfo;
import welvatec.common.modules.properties.infos.XPropertyInfo;
import welvatec.core.events.XEvents;
import welvatec.core.id.XObjectID;

public interface XPropertiesModuleClientEvents extends XEvents {

	public void notifyPropertiesChanged(XObjectID propertyObjectID, List<XPropertyInfo> propertyInfos, XConversationInfo forCommunity);
	
	public void notifyUserPropertiesChanged(XObjectID propertyObjectID, List<XPropertyInfo> propertyInfos, XConversationInfo forCommunity);

}
