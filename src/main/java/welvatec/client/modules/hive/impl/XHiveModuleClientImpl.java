/*
 * Relays hive callbacks to XHiveModuleClientEvents: each XHiveModule.Client method gets an events
 * object from XEventsManager.fire and calls the notify-prefixed method matching its name with the
 * same arguments. The class keeps no state, so the relays are independent.
 */
package welvatec.client.modules.hive.impl;

import welvatec.client.modules.hive.XHiveModuleClientEvents;
import welvatec.common.modules.hive.XHiveModule;
import welvatec.common.modules.hive.infos.XHiveInfo;
import welvatec.common.modules.user.infos.XUserInfo;
import welvatec.core.events.XEventsManager;

public class XHiveModuleClientImpl implements XHiveModule.Client
{
	@Override
	public void hiveExit(XHiveInfo hiveInfo)
	{
		// hiveExit maps to notifyHiveExit, not notifyHiveExited; the latter is reached from
		// hiveExited and also carries the user.
		XEventsManager.fire(XHiveModuleClientEvents.class).notifyHiveExit(hiveInfo);
	}

	@Override
	public void hiveEntered(XHiveInfo hiveInfo, XUserInfo userInfo)
	{
		XEventsManager.fire(XHiveModuleClientEvents.class).notifyHiveEntered(hiveInfo, userInfo);
	}

	@Override
	public void hiveExited(XHiveInfo hiveInfo, XUserInfo userInfo)
	{
		XEventsManager.fire(XHiveModuleClientEvents.class).notifyHiveExited(hiveInfo, userInfo);
	}

	@Override
	public void hiveNameChanged(XHiveInfo hiveInfo)
	{
		XEventsManager.fire(XHiveModuleClientEvents.class).notifyHiveNameChanged(hiveInfo);
	}

	@Override
	public void hiveUpdated(XHiveInfo hiveInfo)
	{
		XEventsManager.fire(XHiveModuleClientEvents.class).notifyHiveUpdated(hiveInfo);
	}

	@Override
	public void hiveConfigurationUpdated(XHiveInfo hiveInfo)
	{
		XEventsManager.fire(XHiveModuleClientEvents.class).notifyHiveConfigurationUpdated(hiveInfo);
	}

	@Override
	public void hiveStateChanged(XHiveInfo hiveInfo)
	{
		XEventsManager.fire(XHiveModuleClientEvents.class).notifyHiveStateChanged(hiveInfo);
	}
}
