/*
 * Pairs an XDocumentInfo with an XVersionInfo; lists of these come back from the folder-based
 * draft queries.
 */
package welvatec.common.modules.annotation.infos;

import welvatec.common.modules.document.infos.XDocumentInfo;
import welvatec.common.modules.document.infos.XVersionInfo;
import welvatec.core.info.XDTO;

public class XAnnotationDraftInfo extends XDTO
{
	public XDocumentInfo DocumentInfo;
	public XVersionInfo VersionInfo;
}
