/*
 * Relays the two XLikeModule.Client callbacks to XLikeModuleClientEvents through
 * XEventsManager.fire, prefixing notify and passing the tagable info and user ID unchanged; no
 * state is kept.
 */
package welvatec.client.modules.like.impl;

import welvatec.client.modules.like.XLikeModuleClientEvents;
import welvatec.common.modules.like.XLikeModule;
import welvatec.common.modules.tag.infos.XTagableInfo;
import welvatec.core.events.XEventsManager;
import welvatec.core.id.XObjectID;

public class XLikeModuleClientImpl implements XLikeModule.Client
{
	@Override
	public void likeAdded(XTagableInfo tagableInfo, XObjectID userID)
	{
		XEventsManager.fire(XLikeModuleClientEvents.class).notifyLikeAdded(tagableInfo, userID);
	}

	@Override
	public void likeRemoved(XTagableInfo tagableInfo, XObjectID userID)
	{
		XEventsManager.fire(XLikeModuleClientEvents.class).notifyLikeRemoved(tagableInfo, userID);
	}
}
