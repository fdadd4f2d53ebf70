/*
 * Sort fields accepted by XFollowupFindFilterInfo.SortField when finding followups.
 */
package welvatec.common.modules.followup.enums;

public enum XFollowupFindSortField
{
    FOLLOWUP_CREATED_DATE,
    FOLLOWUP_TYPE,
    FOLLOWUP_CHAT_DATE,
    FOLLOWUP_RECENT_ACTIVITY
}
