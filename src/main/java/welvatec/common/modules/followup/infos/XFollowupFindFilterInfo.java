package welvatec.common.modules.followup.infos;

import java.util.List;

import welvatec.common.modules.followup.enums.XFollowupFindSortField;
import welvatec.common.modules.followup.enums.XFollowupType;
import welvatec.common.utils.infos.XFilterInfo;
import welvatec.core.api.annotations.XAPIList;
import welvatec.core.id.XObjectID;

/**
 * Filter for findFollowups. It matches the count filter but adds XFilterInfo and a sort field.
 */
public class XFollowupFindFilterInfo extends XFilterInfo
{

    public XFollowupFindSortField SortField;
    /**
     * A list of XFollowupType values to filter the types by.
     * If this property is not defined no filtering will be applied to the followup type.
     * If specified this property must not be empty.
     */
    public @XAPIList(XFollowupType.class) List<XFollowupType> IncludeTypes;

    /**
     * Specifies that the assignees must also be included in the search results
     * when the followup chats are retrieved.
     * If this property is specified an assignees' user not be included in the results.
     */
    public boolean IncludeAssignee;

    /**
     * Specifies that the assigner must also included be included in the search results
     * when the followup chats are retrieved.
     * If this property is specified multiple assigner users not be included in the results.
     */
    public boolean IncludeAssigner;

    /**
     * If set only includes followups where user is one of the assignees.
     */
    public @XAPIList(XObjectID.class) List<XObjectID> IncludeAssignees;

    /**
     * If set only includes followups where user is one of the assigners.
     */
    public @XAPIList(XObjectID.class) List<XObjectID> IncludeAssigners;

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
