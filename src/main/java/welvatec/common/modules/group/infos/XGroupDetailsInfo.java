/*
 * Group details made of the inherited member details plus the group's XGroupInfo and a manageable
 * flag.
 */
package welvatec.common.modules.group.infos;

import welvatec.common.modules.member.infos.XMemberDetailsInfo;

public class XGroupDetailsInfo extends XMemberDetailsInfo {

    public XGroupInfo GroupInfo;
    public boolean GroupManageable;

}
