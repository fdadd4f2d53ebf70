/*
 * Bridges the widget callbacks of XWidgetModule.Client to local event listeners: each of the six
 * methods passes its XWidgetInfo unchanged to the same-named notify method on the object that
 * XEventsManager.fire returns for XWidgetModuleClientEvents. The methods keep no state and do
 * nothing else. A new Client callback therefore needs a method here and, if it is to reach
 * listeners, a matching notify method on the events interface.
 */
package welvatec.client.modules.widget.impl;

import welvatec.client.modules.widget.XWidgetModuleClientEvents;
import welvatec.common.modules.widget.XWidgetModule;
import welvatec.common.modules.widget.infos.XWidgetInfo;
import welvatec.core.events.XEventsManager;

public class XWidgetModuleClientImpl implements XWidgetModule.Client
{
	@Override
	public void widgetCreated(XWidgetInfo widget)
	{
		XEventsManager.fire(XWidgetModuleClientEvents.class).notifyWidgetCreated(widget);
	}

	@Override
	public void widgetUpdated(XWidgetInfo widget)
	{
		XEventsManager.fire(XWidgetModuleClientEvents.class).notifyWidgetUpdated(widget);
	}

	@Override
	public void widgetDeleted(XWidgetInfo widget)
	{
		XEventsManager.fire(XWidgetModuleClientEvents.class).notifyWidgetDeleted(widget);
	}

	@Override
	public void widgetEnabledChanged(XWidgetInfo widget)
	{
		XEventsManager.fire(XWidgetModuleClientEvents.class).notifyWidgetEnabledChanged(widget);
	}

	@Override
	public void widgetNameChanged(XWidgetInfo widget)
	{
		XEventsManager.fire(XWidgetModuleClientEvents.class).notifyWidgetNameChanged(widget);
	}

	@Override
	public void widgetRemoved(XWidgetInfo widget)
	{
		XEventsManager.fire(XWidgetModuleClientEvents.class).notifyWidgetRemoved(widget);
	}
}
