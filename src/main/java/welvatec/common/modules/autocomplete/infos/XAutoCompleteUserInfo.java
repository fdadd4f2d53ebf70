/*
 * User match that adds a display name, picture IDs, a wall ID, and outsider and guest flags.
 */
package welvatec.common.modules.autocomplete.infos;

import welvatec.core.id.XObjectID;

public class XAutoCompleteUserInfo extends XAutoCompleteInfo {

    public String DisplayName;
    public XObjectID ProfilePictureID;
    public XObjectID ScaledPictureID;
    public boolean IsOutsider;
    public XObjectID WallID;
    public boolean Guest;

}
