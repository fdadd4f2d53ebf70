/*
 * Sort fields for XFollowupUserCountsFilterInfo.SortField: by name or by count.
 */
package welvatec.common.modules.followup.enums;

public enum XFollowupUserCountsSortField
{
    FOLLOWUP_NAME,
    FOLLOWUP_COUNT,
}
