/*
 * Listener contract for a star being added to or removed from a taggable item.
 */
package welvatec.client.modules.star;

import welvatec.common.modules.tag.infos.XTagableInfo;
import welvatec.core.events.XEvents;

public interface XStarModuleClientEvents extends XEvents {
	
	public void notifyStarAdded(XTagableInfo tagableInfo);
	
	public void notifyStarRemoved(XTagableInfo tagableInfo);

}
