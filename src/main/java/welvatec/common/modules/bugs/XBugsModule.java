/*
 * Single server call that takes a bug report; its annotation marks it as callable without login.
 */
package welvatec.common.modules.bugs;

import welvatec.common.modules.bugs.infos.XBugInfo;
import welvatec.core.api.XAPIInterface;
import welvatec.core.api.annotations.XAPILoginNotRequired;

public interface XBugsModule {
    
    interface Server extends XAPIInterface.Server {
        @XAPILoginNotRequired
        void reportBug(XBugInfo info);
    }
    
}
