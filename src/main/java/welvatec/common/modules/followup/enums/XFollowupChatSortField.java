/*
 * Sort field for XFollowupChatFilterInfo.SortField; chat date is the only choice.
 */
package welvatec.common.modules.followup.enums;

public enum XFollowupChatSortField
{
    FOLLOWUP_CHAT_DATE,
}
