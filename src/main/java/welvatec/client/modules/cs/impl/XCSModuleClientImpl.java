/*
 * Relays the two XCSModule.Client version-copy callbacks to XCSModuleClientEvents through
 * XEventsManager.fire, one notification per callback, keeping the document, version and user
 * argument order.
 */
package welvatec.client.modules.cs.impl;

import welvatec.client.modules.cs.XCSModuleClientEvents;
import welvatec.common.modules.cs.XCSModule;
import welvatec.common.modules.document.infos.XDocumentInfo;
import welvatec.common.modules.document.infos.XVersionInfo;
import welvatec.common.modules.user.infos.XUserInfo;
import welvatec.core.events.XEventsManager;

public class XCSModuleClientImpl
	implements XCSModule.Client
{
	@Override
	public void versionCopiedToCS(XDocumentInfo documentInfo, XVersionInfo versionInfo, XUserInfo userInfo)
	{
		// Direction is kept apart: versionCopiedToCS fires only notifyVersionCopiedToCS, and
		// versionCopiedFromCS below fires only notifyVersionCopiedFromCS.
		XEventsManager.fire(XCSModuleClientEvents.class).notifyVersionCopiedToCS(documentInfo, versionInfo, userInfo);
	}

	@Override
	public void versionCopiedFromCS(XDocumentInfo documentInfo, XVersionInfo versionInfo, XUserInfo userInfo)
	{
		XEventsManager.fire(XCSModuleClientEvents.class).notifyVersionCopiedFromCS(documentInfo, versionInfo, userInfo);
	}
}
