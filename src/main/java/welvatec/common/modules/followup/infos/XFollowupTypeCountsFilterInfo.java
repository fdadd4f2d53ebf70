package welvatec.common.modules.followup.infos;

import welvatec.core.info.XDTO;

/**
 * All flags default to false. Assignee limits the counts to followups assigned to the current
 * user.
 */
public class XFollowupTypeCountsFilterInfo extends XDTO
{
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
