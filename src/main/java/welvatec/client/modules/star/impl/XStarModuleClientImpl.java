/*
 * Passes star add and remove callbacks to client listeners. Each method gets the
 * XStarModuleClientEvents object from XEventsManager.fire and calls the matching notify method
 * with the same XTagableInfo. The class holds no state.
 */
package welvatec.client.modules.star.impl;

import welvatec.client.modules.star.XStarModuleClientEvents;
import welvatec.common.modules.star.XStarModule;
import welvatec.common.modules.tag.infos.XTagableInfo;
import welvatec.core.events.XEventsManager;

public class XStarModuleClientImpl implements XStarModule.Client {

	@Override
	public void starAdded(XTagableInfo tagableInfo) {
		XStarModuleClientEvents events = XEventsManager.fire(XStarModuleClientEvents.class);
		events.notifyStarAdded(tagableInfo);
	}

	@Override
	public void starRemoved(XTagableInfo tagableInfo) {
		XStarModuleClientEvents events = XEventsManager.fire(XStarModuleClientEvents.class);
		events.notifyStarRemoved(tagableInfo);
	}

}
