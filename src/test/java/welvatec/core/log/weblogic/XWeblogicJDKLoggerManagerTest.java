/*
 * Checks that starting the library with XWeblogicJDKLoggerManager writes its log to the file named
 * by the weblogic.log.file system property, with debug lines kept and trace lines dropped.
 */
package welvatec.core.log.weblogic;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;

import welvatec.client.main.LibraryFolder;

/**
 * Runs only in the surefire execution that puts the WebLogic stand-in on the classpath (see
 * pom.xml).
 */
public class XWeblogicJDKLoggerManagerTest
{
    @Rule
    public LibraryFolder fFolder = new LibraryFolder();

    @Test
    public void logsToTheServerLogAtTheLevelSet() throws Exception
    {
        File serverLog = new File(fFolder.getRoot(), "weblogic-server.log");
        // The property is set before the start, so the file is known when logging begins; the path
        // lies under the rule's temporary root.
        System.setProperty("weblogic.log.file", serverLog.getPath());
        fFolder.startAndLogAtDebug(XWeblogicJDKLoggerManager.class);

        String log = new String(Files.readAllBytes(serverLog.toPath()), StandardCharsets.UTF_8);
        assertTrue(log, log.contains("debug passes"));
        assertFalse(log, log.contains("trace is filtered out"));
    }
}
