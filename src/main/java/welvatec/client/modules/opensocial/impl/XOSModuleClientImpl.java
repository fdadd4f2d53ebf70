/*
 * Relays the three XOSModule.Client gadget callbacks to XOSModuleClientEvents through
 * XEventsManager.fire, calling the event method of the same name with the same XOSGadgetInfo; the
 * class holds no state.
 */
package welvatec.client.modules.opensocial.impl;

import welvatec.client.modules.opensocial.XOSModuleClientEvents;
import welvatec.common.modules.opensocial.XOSModule;
import welvatec.common.modules.opensocial.infos.XOSGadgetInfo;
import welvatec.core.events.XEventsManager;

public class XOSModuleClientImpl implements XOSModule.Client
{
	@Override
	public void gadgetCreated(XOSGadgetInfo gadgetInfo)
	{
		XEventsManager.fire(XOSModuleClientEvents.class).gadgetCreated(gadgetInfo);
	}

	@Override
	public void gadgetUpdated(XOSGadgetInfo gadgetInfo)
	{
		XEventsManager.fire(XOSModuleClientEvents.class).gadgetUpdated(gadgetInfo);
	}

	@Override
	public void gadgetDeleted(XOSGadgetInfo gadgetInfo)
	{
		XEventsManager.fire(XOSModuleClientEvents.class).gadgetDeleted(gadgetInfo);
	}
}
