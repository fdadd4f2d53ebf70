/*
 * Filter for a single version's activity, matching the document activity filter but keyed by
 * version ID, with the activity kinds to include.
 */
package welvatec.common.modules.document.infos;

import java.util.List;

import welvatec.common.modules.document.enums.XVersionActivity;
import welvatec.common.utils.infos.XFilterInfo;
import welvatec.core.api.annotations.XAPIList;
import welvatec.core.id.XObjectID;

public class XVersionActivityFilterInfo extends XFilterInfo
{
    // Construction

    public XVersionActivityFilterInfo()
    {
    }

    // Properties

    public XObjectID VersionID;

    @XAPIList(XVersionActivity.class)

    public List<XVersionActivity> Activities;
}
