/*
 * The argument to addContact: a contact ID, a user name with its realm ID, and an invitation flag.
 */
package welvatec.common.modules.contact.infos;

import welvatec.core.id.XObjectID;
import welvatec.core.info.XDTO;

public class XContactAddInfo extends XDTO {

    public XObjectID ContactID;
    public String ContactUserName;
    public XObjectID ContactUserRealmID;
    public boolean ContactSendInvitation;

}
