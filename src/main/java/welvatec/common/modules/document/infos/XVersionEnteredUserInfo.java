/*
 * One user's presence in a version: identity, pictures, outsider flag and client, a co-browsing
 * user and client with the same set of fields, and a page number.
 */
package welvatec.common.modules.document.infos;

import welvatec.core.id.XObjectID;
import welvatec.core.info.XDTO;

public class XVersionEnteredUserInfo extends XDTO
{
    // Properties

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
    /**
     * Primitive int, so it is 0 when never set.
     */
    public int PageNumber;
}
