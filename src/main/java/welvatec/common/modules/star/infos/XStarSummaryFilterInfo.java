package welvatec.common.modules.star.infos;

import java.util.List;

import welvatec.common.modules.star.enums.XStarSummarySortField;
import welvatec.common.utils.infos.XFilterInfo;
import welvatec.core.api.annotations.XAPIList;
import welvatec.core.id.XObjectID;

/**
 * Filter for getStars and getStarsEx; the open, closed and gadgeted flags combine with the type
 * and gadget limits.
 */
public class XStarSummaryFilterInfo extends XFilterInfo {
    /**
     * Chooses the ordering of returned stars; see XStarSummarySortField for the choices.
     */
    public XStarSummarySortField SortField;

    /**
     * Limit the search to the object types specified in this list.
     */
    public @XAPIList(String.class)
    List<String> LimitToType;

    /**
     * Limit the search to the specified gadget instance ID.
     */
    public XObjectID LimitToGadgetID;

    /**
     * Include currently open conversations.
     */
    public boolean IncludeOpen;

    /**
     * Include closed conversations.
     */
    public boolean IncludeClosed;

    /**
     * Don't show any conversations that have been gadgeted.
     */
    public boolean ExcludeGadgetedConversations;

}
