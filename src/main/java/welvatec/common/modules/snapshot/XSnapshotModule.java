/*
 * Declares two server-side snapshot calls that take the same String argument; only returnSnapshot
 * gives back a result, as an XInfo.
 */
package welvatec.common.modules.snapshot;

import welvatec.core.api.XAPIInterface;
import welvatec.core.info.XInfo;

public interface XSnapshotModule {
    interface Server extends XAPIInterface.Server {
    	void createSnapshot (String channelsBytes);
    	XInfo returnSnapshot (String channelsBytes);
    }
}
