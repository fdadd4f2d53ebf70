/*
 * Search response: the hits and a total hit count, plus ID lists of tracks, conversations and
 * creators and the result types involved. Unlike the other infos here it extends nothing, so it
 * inherits no XDTO members.
 */
package welvatec.common.modules.document.infos;

import java.util.List;

import welvatec.common.modules.hive.enums.XHiveSearchResultType;
import welvatec.core.api.annotations.XAPIList;
import welvatec.core.id.XObjectID;

public class XSearchResultsInfo
{
    // Construction

    public XSearchResultsInfo()
    {
    }

    // Properties

    @XAPIList(XSearchHitInfo.class)

    public List<XSearchHitInfo> Hits;
    /**
     * Held apart from Hits, so it need not equal the size of that list.
     */
    public int TotalHitCount;

    @XAPIList(XObjectID.class)

    public List<XObjectID> TrackIDs;

    @XAPIList(XObjectID.class)

    public List<XObjectID> ConversationIDs;

    @XAPIList(XObjectID.class)

    public List<XObjectID> CreatorIDs;

    @XAPIList(XHiveSearchResultType.class)

    public List<XHiveSearchResultType> ResultTypes;
}
