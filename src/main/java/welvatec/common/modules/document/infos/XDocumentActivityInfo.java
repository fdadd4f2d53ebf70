/*
 * Bundles a document's activity history: the document info, its version infos, and the version
 * activity entries, together with lists of user and CS server infos. The entries hold only IDs for
 * users and servers, and these lists carry the matching infos. EndOfData is a flag for whether
 * further entries remain.
 */
package welvatec.common.modules.document.infos;

import java.util.List;

import welvatec.common.modules.cs.infos.XCSServerPublicInfo;
import welvatec.common.modules.user.infos.XUserInfo;
import welvatec.core.api.annotations.XAPIList;
import welvatec.core.info.XDTO;

public class XDocumentActivityInfo extends XDTO
{
    // Properties

    public XDocumentInfo DocumentInfo;

    @XAPIList(XVersionInfo.class)

    public List<XVersionInfo> VersionInfos;

    @XAPIList(XCSServerPublicInfo.class)

    public List<XCSServerPublicInfo> CSServerInfos;

    @XAPIList(XUserInfo.class)

    public List<XUserInfo> UserInfos;

    @XAPIList(XVersionActivityInfo.class)

    public List<XVersionActivityInfo> VersionActivityInfos;

    public boolean EndOfData;
}
