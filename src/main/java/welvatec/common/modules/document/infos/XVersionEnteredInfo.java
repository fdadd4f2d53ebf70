/*
 * Lists the users who have entered one version of a document, each as an XVersionEnteredUserInfo.
 */
package welvatec.common.modules.document.infos;

import java.util.List;

import welvatec.core.api.annotations.XAPIList;
import welvatec.core.id.XObjectID;
import welvatec.core.info.XDTO;

public class XVersionEnteredInfo extends XDTO
{
    // Properties

    public XObjectID DocumentID;
    public String DocumentName;
    public XObjectID VersionID;

    @XAPIList(XVersionEnteredUserInfo.class)

    public List<XVersionEnteredUserInfo> UserInfos;
}
