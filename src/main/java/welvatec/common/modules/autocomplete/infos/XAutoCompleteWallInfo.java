/*
 * Wall match, a conversation entry plus the ID of one member.
 */
package welvatec.common.modules.autocomplete.infos;

import welvatec.core.id.XObjectID;

public class XAutoCompleteWallInfo extends XAutoCompleteConversationInfo {
    
    public XObjectID MemberID;
    
}
