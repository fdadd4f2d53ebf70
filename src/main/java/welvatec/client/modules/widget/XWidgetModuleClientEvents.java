/*
 * Declares six widget notifications, each carrying the affected XWidgetInfo, that
 * XWidgetModuleClientImpl fires through XEventsManager, one for each of its callbacks.
 */
package welvatec.client.modules.widget;

import welvatec.common.modules.widget.infos.XWidgetInfo;
import welvatec.core.events.XEvents;

public interface XWidgetModuleClientEvents extends XEvents
{
	void notifyWidgetCreated(XWidgetInfo widget);
	void notifyWidgetUpdated(XWidgetInfo widget);
	void notifyWidgetDeleted(XWidgetInfo widget);
	void notifyWidgetEnabledChanged(XWidgetInfo widget);
	void notifyWidgetNameChanged(XWidgetInfo widget);
	void notifyWidgetRemoved(XWidgetInfo widget);
}
