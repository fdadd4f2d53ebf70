/*
 * One entry of a member change list. It carries a member ID, a user name and a group name each
 * with a realm ID, a conversation ID, and invitation and delete flags.
 */
package welvatec.common.modules.group.infos;

import welvatec.core.id.XObjectID;
import welvatec.core.info.XDTO;

public class XGroupMemberChangeInfo extends XDTO {

    public XObjectID MemberID;
    public String MemberUserName;
    public XObjectID MemberUserRealmID;
    public String MemberGroupName;
    public XObjectID MemberGroupRealmID;


    public XObjectID MemberConversationID;

    public boolean MemberSendInvitation;
    public boolean MemberDelete;

}
