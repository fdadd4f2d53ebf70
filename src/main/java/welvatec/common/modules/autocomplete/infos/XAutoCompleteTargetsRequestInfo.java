/*
 * Narrower request than XAutoCompleteRequestInfo, with caps only for conversations, gadgeted
 * conversations, folders, and user and group walls.
 */
package welvatec.common.modules.autocomplete.infos;

import java.util.List;

import welvatec.core.api.annotations.XAPIList;

public class XAutoCompleteTargetsRequestInfo {

    public String SearchString;

    public int NumResultsConversations;

    @XAPIList(XAutoCompleteRequestObjectIDNumberInfo.class)
    public List<XAutoCompleteRequestObjectIDNumberInfo> NumResultsGadgetedConversations;

    public int NumResultsFolders;

    public int NumResultsUserWalls;
    public int NumResultsGroupWalls;

}
