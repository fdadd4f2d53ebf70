/*
 * Declares the offline API, whose server side takes a filter naming a conversation and a start
 * date and returns that conversation's chat changes.
 */
package welvatec.common.modules.offline;

import welvatec.common.modules.offline.infos.XOfflineChangesFilterInfo;
import welvatec.common.modules.offline.infos.XOfflineChangesInfo;
import welvatec.core.api.XAPIInterface;

/**
 * Defines the API for the offline modules.
 */
public interface XOfflineModule {
	public static interface Server extends XAPIInterface.Server {
		XOfflineChangesInfo getConversationChangesSince(XOfflineChangesFilterInfo changesFilter);
	}
}
