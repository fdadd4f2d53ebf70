/*
 * Filter type for getReferencingConversations that adds nothing to XFilterInfo.
 */
package welvatec.common.modules.group.infos;

import welvatec.common.utils.infos.XFilterInfo;

public class XGroupReferencingConversationsFilterInfo extends XFilterInfo {
}
