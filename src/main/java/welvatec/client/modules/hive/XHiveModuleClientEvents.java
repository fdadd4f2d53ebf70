/*
 * Declares the hive events raised on the client; XHiveModuleClientImpl fires them through
 * XEventsManager from its XHiveModule.Client callbacks.
 */
package welvatec.client.modules.hive;

import welvatec.common.modules.hive.infos.XHiveInfo;
import welvatec.common.modules.user.infos.XUserInfo;
import welvatec.core.events.XEvents;

public interface XHiveModuleClientEvents extends XEvents
{
	/**
	 * notifyHiveExit takes only the hive, while the Exiting and Exited forms also name the user
	 * involved.
	 */
	void notifyHiveExit(XHiveInfo hiveInfo);

	void notifyHiveEntering(XHiveInfo hiveInfo, XUserInfo userInfo);

	void notifyHiveEntered(XHiveInfo hiveInfo, XUserInfo userInfo);

	void notifyHiveExiting(XHiveInfo hiveInfo, XUserInfo userInfo);

	void notifyHiveExited(XHiveInfo hiveInfo, XUserInfo userInfo);

	void notifyHiveNameChanged(XHiveInfo hiveInfo);

	void notifyHiveUpdated(XHiveInfo hiveInfo);

	void notifyHiveConfigurationUpdated(XHiveInfo hiveInfo);

	void notifyHiveStateChanged(XHiveInfo hiveInfo);
}
