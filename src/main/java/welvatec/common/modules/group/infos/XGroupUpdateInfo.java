/*
 * Argument of updateGroup. Enabled and Deleted are boxed Boolean, so unlike the primitive flags of
 * setGroupEnabled and setGroupDeleted they can also be null.
 */
package welvatec.common.modules.group.infos;

import java.util.List;

import welvatec.core.api.annotations.XAPIList;

public class XGroupUpdateInfo {

    public String Name;
    public @XAPIList(XGroupMemberChangeInfo.class) List<XGroupMemberChangeInfo> MemberChangeInfos;
    public Boolean Enabled;
    public Boolean Deleted;

}
