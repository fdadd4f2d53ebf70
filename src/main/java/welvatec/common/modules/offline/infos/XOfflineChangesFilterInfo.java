/*
 * Filter for getConversationChangesSince, naming one conversation and the date from which its
 * changes are wanted.
 */
package welvatec.common.modules.offline.infos;

import java.util.Date;

import welvatec.common.utils.infos.XFilterInfo;
import welvatec.core.id.XObjectID;

public class XOfflineChangesFilterInfo extends XFilterInfo {
	public XObjectID ConversationID;
	public Date IncludeChangesSince;
}
