/*
 * Declares two notifications, for a document version copied to CS and from CS, each carrying the
 * XDocumentInfo, XVersionInfo and XUserInfo.
 */
package welvatec.client.modules.cs;

import welvatec.common.modules.document.infos.XDocumentInfo;
import welvatec.common.modules.document.infos.XVersionInfo;
import welvatec.common.modules.user.infos.XUserInfo;
import welvatec.core.events.XEvents;

public interface XCSModuleClientEvents
	extends XEvents
{
	public void notifyVersionCopiedToCS(XDocumentInfo documentInfo, XVersionInfo versionInfo, XUserInfo userInfo);
	public void notifyVersionCopiedFromCS(XDocumentInfo documentInfo, XVersionInfo versionInfo, XUserInfo userInfo);
}
