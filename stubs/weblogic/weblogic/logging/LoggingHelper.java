/*
 * Stand-in for WebLogic's logging API, which no package registry serves: the server logger that a
 * WebLogic server hands to the applications it runs, here one JDK logger with a FileStreamHandler.
 */
package weblogic.logging;

import java.util.logging.Logger;

public final class LoggingHelper
{
    private static final Logger sServerLogger = Logger.getLogger("weblogic.server");

    static
    {
        sServerLogger.setUseParentHandlers(false);
        sServerLogger.addHandler(new FileStreamHandler());
    }

    private LoggingHelper()
    {
    }

    public static Logger getServerLogger()
    {
        return sServerLogger;
    }
}
