package welvatec.common.modules.shortcut;

import welvatec.common.modules.document.infos.XShortcutInfo;
import welvatec.common.modules.shortcut.infos.XShortcutCreateInfo;
import welvatec.core.api.XAPIInterface;

/**
 * Server-side interface of the shortcut module; the nested Server type extends the core API server
 * contract.
 */
public interface XShortcutModule {
	interface Server extends XAPIInterface.Server {
		// Creates a shortcut to the target object under the given parent.
        XShortcutInfo createShortcut(
            XShortcutCreateInfo info);
    }
}
