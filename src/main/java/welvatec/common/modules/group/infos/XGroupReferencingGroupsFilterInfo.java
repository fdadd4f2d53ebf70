/*
 * Filter type for getReferencingGroups that adds nothing to XFilterInfo.
 */
package welvatec.common.modules.group.infos;

import welvatec.common.utils.infos.XFilterInfo;

public class XGroupReferencingGroupsFilterInfo extends XFilterInfo {
}
