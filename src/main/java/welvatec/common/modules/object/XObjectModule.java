/*
 * Declares the server-side calls for reading, replacing and inserting an object's XML text, each
 * keyed by its XObjectID.
 */
package welvatec.common.modules.object;

import welvatec.core.api.XAPIInterface;
import welvatec.core.id.XObjectID;

public interface XObjectModule {
	static interface Server extends XAPIInterface.Server {
		String readObjectXML (XObjectID ObjectID);
		void updateObjectXML (XObjectID ObjectID, String ObjectXML);
		void insertObjectXML (XObjectID ObjectID, String ObjectXML);
	}
	
}
