package welvatec.common.modules.followup.infos;

import java.util.List;

import welvatec.common.modules.followup.enums.XFollowupType;
import welvatec.common.modules.followup.enums.XFollowupUserCountsSortField;
import welvatec.common.utils.infos.XFilterInfo;
import welvatec.core.api.annotations.XAPIList;

/**
 * Filter for getUserCounts. Types narrows the followup types, and SortField sets the order by name
 * or by count.
 */
public class XFollowupUserCountsFilterInfo extends XFilterInfo
{
    public XFollowupUserCountsSortField SortField;
    public @XAPIList(XFollowupType.class) List<XFollowupType> Types;
    /**
     * If true only includes followup assigned to the current user.
     */
    public boolean Assignee;

    /**
     * Excludes own actions
     */
    public boolean ExcludeSelfAssigned;


    /**
     * Filter by open flag
     */
    public boolean IncludeOpen;

    /**
     * Filter by closed flag
     */
    public boolean IncludeClosed;

    /**
     * Filter by read flag
     */
    public boolean IncludeRead;

    /**
     * Filter by unread flag
     */
    public boolean IncludeUnread;

    /**
     * Filter for items with reply
     */
    public boolean IncludeReply;

    /**
     * Filter for items without reply
     */
    public boolean IncludeNoReply;
}
