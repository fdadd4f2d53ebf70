package welvatec.common.modules.star.enums;

/**
 * Sort order choices for star summaries, selected through XStarSummaryFilterInfo.SortField.
 */
public enum XStarSummarySortField {
    /**
     * Sort by starred date.
     */
    STARRED_DATE,
    
    /**
     * Sort by name.
     */
    NAME;
}
