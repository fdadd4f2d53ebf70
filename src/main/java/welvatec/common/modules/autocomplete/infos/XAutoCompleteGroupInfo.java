/*
 * Group match that adds a display name, profile and scaled picture IDs, and a wall ID.
 */
package welvatec.common.modules.autocomplete.infos;

import welvatec.core.id.XObjectID;

public class XAutoCompleteGroupInfo extends XAutoCompleteInfo {

    public String DisplayName;
    public XObjectID ProfilePictureID;
    public XObjectID ScaledPictureID;
    public XObjectID WallID;

}
