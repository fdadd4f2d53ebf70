/*
 * Declares client events for a like added to or removed from a tagable item, identified with the
 * user's XObjectID.
 */
package welvatec.client.modules.like;

import welvatec.common.modules.tag.infos.XTagableInfo;
import welvatec.core.events.XEvents;
import welvatec.core.id.XObjectID;

public interface XLikeModuleClientEvents extends XEvents
{
	void notifyLikeAdded(XTagableInfo tagableInfo, XObjectID userID);

	void notifyLikeRemoved(XTagableInfo tagableInfo, XObjectID userID);
}
