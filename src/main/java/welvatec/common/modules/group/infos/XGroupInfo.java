/*
 * Group summary record that extends the member info with a manager ID, a description and an
 * editable flag. It also holds five int counts named for direct members, direct groups, users,
 * groups and conversations.
 */
package welvatec.common.modules.group.infos;

import welvatec.common.modules.member.infos.XMemberInfo;
import welvatec.core.id.XObjectID;

public class XGroupInfo extends XMemberInfo {

    public XObjectID GroupManagerID;
    public String GroupDescription;
    public int GroupNDirectMembers;
    public int GroupNDirectGroups;
    public int GroupNUsers;
    public int GroupNGroups;
    public int GroupNConversations;
    public boolean GroupEditable;

}
