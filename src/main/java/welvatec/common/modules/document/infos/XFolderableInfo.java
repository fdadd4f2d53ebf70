/*
 * Document info for items placed in a folder tree, adding the root folder ID and a breadcrumb
 * path; files, folders, mails and shortcuts extend it.
 */
package welvatec.common.modules.document.infos;

import java.util.List;

import welvatec.core.api.annotations.XAPIList;
import welvatec.core.id.XObjectID;

public class XFolderableInfo extends XDocumentInfo
{
    // Properties

    public XObjectID RootFolderID;

    @XAPIList(XBreadCrumbInfo.class)

    public List<XBreadCrumbInfo> BreadCrumbsInfos;
}
