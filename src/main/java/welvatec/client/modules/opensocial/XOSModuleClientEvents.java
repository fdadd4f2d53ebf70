/*
 * Declares client events for a gadget created, updated or deleted, each carrying its
 * XOSGadgetInfo.
 */
package welvatec.client.modules.opensocial;

import welvatec.common.modules.opensocial.infos.XOSGadgetInfo;
import welvatec.core.events.XEvents;

public interface XOSModuleClientEvents extends XEvents
{
	void gadgetCreated(XOSGadgetInfo gadgetInfo);

	void gadgetUpdated(XOSGadgetInfo gadgetInfo);

	void gadgetDeleted(XOSGadgetInfo gadgetInfo);
}
