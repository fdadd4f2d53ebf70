/*
 * Document match for auto-complete that adds the head version number, the root folder ID and a
 * list of breadcrumb entries.
 */
package welvatec.common.modules.autocomplete.infos;

import java.util.List;

import welvatec.common.modules.document.infos.XBreadCrumbInfo;
import welvatec.core.api.annotations.XAPIList;
import welvatec.core.id.XObjectID;

@SuppressWarnings("ucd")
public class XAutoCompleteDocumentInfo extends XAutoCompleteInfo {

    public int HeadVersionNumber;
    public XObjectID RootFolderID;
    
    @XAPIList(XBreadCrumbInfo.class)
    public List<XBreadCrumbInfo> BreadCrumbsInfos;

}
