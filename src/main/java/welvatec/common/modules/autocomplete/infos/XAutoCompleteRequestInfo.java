/*
 * Request for a mixed auto-complete search, made of one search string, an option to keep only
 * starred items, and a separate result cap for each kind of match.
 */
package welvatec.common.modules.autocomplete.infos;

import java.util.List;

import welvatec.core.api.annotations.XAPIList;

public class XAutoCompleteRequestInfo {

    public String SearchString;
    public boolean LimitToStarred;

    public int NumResultsConversations;
    public int NumResultsUserWalls;
    public int NumResultsGroupWalls;

    /**
     * These are per-conversation caps given as ID and count pairs, unlike the single int caps
     * around them.
     */
    @XAPIList(XAutoCompleteRequestObjectIDNumberInfo.class)
    public List<XAutoCompleteRequestObjectIDNumberInfo> NumResultsGadgetedConversations;

    public int NumResultsDocuments;
    public int NumResultsFolders;
    public int NumResultsUsers;
    public int NumResultsGroups;
    public int NumResultsHashTags;

}
