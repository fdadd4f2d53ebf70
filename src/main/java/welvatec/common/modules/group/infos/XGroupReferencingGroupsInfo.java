/*
 * Result wrapper for getReferencingGroups that holds the referencing groups as an XGroupInfo list.
 */
package welvatec.common.modules.group.infos;

import java.util.List;

import welvatec.core.api.annotations.XAPIList;

public class XGroupReferencingGroupsInfo {

    public @XAPIList(XGroupInfo.class) List<XGroupInfo> GroupInfos;

}
