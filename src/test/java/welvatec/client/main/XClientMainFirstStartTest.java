/*
 * Checks that initApp rejects a missing base path and a plain file, each with its own resource ID,
 * and that a corrected call still starts. The first failure comes before any successful start, so
 * only its resource ID is checked. After one start and shutdown have loaded the bundles, the
 * messages are also compared with English text naming the absolute path.
 */
package welvatec.client.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import welvatec.core.exceptions.XRuntimeException;

/**
 * Runs in a JVM of its own: the first exception of a JVM is made before logging has started.
 */
public class XClientMainFirstStartTest
{
    @Rule
    public TemporaryFolder fFolder = new TemporaryFolder();

    @Test
    public void badBasePathFailsAndTheCorrectedCallStarts() throws Exception
    {
        File missing = new File(fFolder.getRoot(), "missing");
        assertStartFails(missing, "welvatec.client.main.BasePathDoesNotExist");

        // A start in an existing folder loads the bundles, and the shutdown lets the next initApp
        // run.
        XClientMain.initApp(fFolder.getRoot());
        XClientMain.shutdown();

        // The bundles are loaded now, so the message is the English one.
        XRuntimeException ex = assertStartFails(missing, "welvatec.client.main.BasePathDoesNotExist");
        assertEquals("The base path " + missing.getAbsolutePath() + " does not exist.", ex.getMessage());
        File file = fFolder.newFile("file");
        ex = assertStartFails(file, "welvatec.client.main.BasePathIsNotADirectory");
        assertEquals("The base path " + file.getAbsolutePath() + " is not a directory.", ex.getMessage());

        // Starting again after the failed calls shows that they left nothing behind that blocks a
        // start.
        XClientMain.initApp(fFolder.getRoot());
        XClientMain.shutdown();
    }

    private static XRuntimeException assertStartFails(File basePath, String resourceID) throws Exception
    {
        try
        {
            XClientMain.initApp(basePath);
            // fail() throws, so the return below is never reached; it only gives the path a return
            // value.
            fail();
            return null;
        }
        catch (XRuntimeException ex)
        {
            assertEquals(resourceID, ex.getResourceID());
            return ex;
        }
    }
}
