/*
 * Event data for a user leaving a version, with the conversation and document context and the user
 * and client IDs, but without the profile, co-browsing or page fields of the enter event.
 */
package welvatec.common.modules.document.infos;

import welvatec.core.id.XObjectID;
import welvatec.core.info.XDTO;

public class XVersionExitInfo extends XDTO
{
    // Properties

    public XObjectID ConversationID;
    public String ConversationName;
    public String ConversationType;
    public XObjectID DocumentID;
    public String DocumentName;
    public XObjectID VersionID;
    public XObjectID UserID;
    public XObjectID ClientID;
}
