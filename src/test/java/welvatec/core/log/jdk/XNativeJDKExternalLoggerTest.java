/*
 * Hands a java.util.logging Logger of the test's own to XNativeJDKLoggerManager before the client
 * starts, then checks that XClientMain picks that manager and that a record logged through XLog
 * reaches the test's handler. The logger is anonymous and cut off from parent handlers, so the
 * captured list sees only what is published to it directly.
 */
package welvatec.core.log.jdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.junit.Rule;
import org.junit.Test;

import welvatec.client.main.LibraryFolder;
import welvatec.client.main.XClientMain;
import welvatec.core.log.XLog;

/**
 * Runs in a JVM of its own: once set, the external logger stays for the JVM.
 */
public class XNativeJDKExternalLoggerTest
{
    @Rule
    public LibraryFolder fFolder = new LibraryFolder();

    @Test
    public void recordsGoToTheCallersLogger() throws Exception
    {
        final List<String> messages = new ArrayList<String>();
        Logger logger = Logger.getAnonymousLogger();
        logger.setUseParentHandlers(false);
        logger.addHandler(new Handler()
        {
            @Override
            public void publish(LogRecord record)
            {
                messages.add(record.getMessage());
            }

            @Override
            public void flush()
            {
            }

            @Override
            public void close()
            {
            }
        });
        // Set before initApp; the assertion after start expects XNativeJDKLoggerManager to be the
        // active manager.
        XNativeJDKLoggerManager.setExternalJDKLogger(logger);

        XClientMain.initApp(fFolder.getRoot());
        assertEquals(XNativeJDKLoggerManager.class, XLog.getLoggerManager().getClass());
        XLog.getLogger().info("to the logger of the caller");

        // The list's content is the failure message, showing what did arrive.
        assertTrue(messages.toString(), messages.contains("to the logger of the caller"));
    }
}
