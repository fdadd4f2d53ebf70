/*
 * Plain DTO passed to createShortcut, holding the parent, target, name and chat text of a new
 * shortcut.
 */
package welvatec.common.modules.shortcut.infos;

import welvatec.core.id.XObjectID;
import welvatec.core.info.XDTO;

public class XShortcutCreateInfo
	extends XDTO{
	public XObjectID ParentID;
	// Name of the shortcut
	public String Name;
	public XObjectID TargetID;
	public String ChatText;
}
