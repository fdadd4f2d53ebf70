/*
 * Conversation match that extends the shared ID and name fields with state, discoverability,
 * pictures and outsider data; XAutoCompleteWallInfo extends it further.
 */
package welvatec.common.modules.autocomplete.infos;

import welvatec.common.modules.conversation.enums.XConversationState;
import welvatec.core.id.XObjectID;

public class XAutoCompleteConversationInfo extends XAutoCompleteInfo {

    public XConversationState State;
    public boolean IsDiscoverable;
    public XObjectID ProfilePictureID;
    public XObjectID ScaledPictureID;
    public boolean IsOutsideParticipants;
    public int NOutsiders;
    public XObjectID TypeGadgetID;
    public boolean IsScoped;

}
