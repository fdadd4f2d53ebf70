/*
 * Event data for a user entering a version: the conversation and document context, the user's
 * identity, pictures and outsider flag, the client ID, and a page number. A parallel set of
 * CoBrowsing fields describes a second user and client in the same shape.
 */
package welvatec.common.modules.document.infos;

import welvatec.core.id.XObjectID;
import welvatec.core.info.XDTO;

public class XVersionEnterInfo extends XDTO
{
    // Construction

    public XVersionEnterInfo()
    {
    }

    // Properties

    public XObjectID ConversationID;
    public String ConversationName;
    public String ConversationType;
    public XObjectID DocumentID;
    public String DocumentName;
    public XObjectID VersionID;
    /**
     * Fields from UserID through PageNumber match XVersionEnteredUserInfo by name and type, so a
     * change to one set should be made in the other too.
     */
    public XObjectID UserID;
    public String UserName;
    public String UserDisplayName;
    public XObjectID UserProfilePictureID;
    public XObjectID UserScaledPictureID;
    public boolean UserIsOutsider;
    public XObjectID ClientID;
    public XObjectID CoBrowsingUserID;
    public String CoBrowsingUserName;
    public String CoBrowsingUserDisplayName;
    public XObjectID CoBrowsingUserProfilePictureID;
    public XObjectID CoBrowsingUserScaledPictureID;
    public boolean CoBrowsingUserIsOutsider;
    public XObjectID CoBrowsingClientID;
    public int PageNumber;
}
