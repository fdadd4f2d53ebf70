/*
 * Request for users of one conversation matching SearchString, capped at NumResultsUsers,
 * optionally including disabled ones.
 */
package welvatec.common.modules.autocomplete.infos;

import welvatec.core.id.XObjectID;

public class XAutoCompleteConversationUsersRequestInfo {

    public XObjectID ConversationID;
    public String SearchString;
    public int NumResultsUsers;
    public boolean IncludeDisabled;

}
