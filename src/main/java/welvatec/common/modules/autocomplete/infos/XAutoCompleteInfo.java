/*
 * Abstract base of the auto-complete result types, giving the matched object's ID, name and type
 * plus its conversation.
 */
package welvatec.common.modules.autocomplete.infos;

import welvatec.core.id.XObjectID;
import welvatec.core.info.XDTO;

public abstract class XAutoCompleteInfo extends XDTO {

    public XObjectID ID;
    public String Name;
    /**
     * ObjectType is a free string, not an enum.
     */
    public String ObjectType;
    public XObjectID ConversationID;
    public String ConversationName;
    public String ConversationObjectType;

}
