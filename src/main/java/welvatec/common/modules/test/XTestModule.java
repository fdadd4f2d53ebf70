/*
 * Declares test server calls that pass infos through, return a date and a number, raise an
 * exception, and sync the text index as a whole or for one conversation.
 */
package welvatec.common.modules.test;

import java.util.Date;

import welvatec.common.modules.test.infos.XTestInfo;
import welvatec.core.api.XAPIInterface;
import welvatec.core.id.XObjectID;
import welvatec.core.info.XInfo;

public interface XTestModule {
    public interface Server extends XAPIInterface.Server {
        public XInfo testInfo(XInfo inInfo);
        
        /**
         * The date and the double come back inside XTestInfo, whose fields are Strings.
         */
        public XTestInfo testLocaleResult(Date inDate, double inDouble);
        
        public void testLocaleException();

        public void syncTextIndex();

        public void syncConversationForSearching(XObjectID inConversationID);
    }
}
