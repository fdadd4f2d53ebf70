/*
 * One step of a breadcrumb path, giving an object's ID, name and type plus a member ID and a
 * gadget ID.
 */
package welvatec.common.modules.document.infos;

import welvatec.core.id.XObjectID;
import welvatec.core.info.XDTO;

public class XBreadCrumbInfo extends XDTO
{
    // Properties

    public XObjectID ID;
    public String Name;
    public String ObjectType;
    public XObjectID MemberID;
    public XObjectID GadgetID;
}
