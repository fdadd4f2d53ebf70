package welvatec.core.log.log4j;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;

import welvatec.client.main.LibraryFolder;

/**
 * Runs only in the surefire execution that puts log4j on the classpath (see pom.xml).
 */
public class XLog4JLoggerManagerTest
{
    /**
     * The rule's folder is where the log files are looked for below.
     */
    @Rule
    public LibraryFolder fFolder = new LibraryFolder();

    @Test
    public void logsToTheFileAppenderAtTheLevelSet() throws Exception
    {
        fFolder.startAndLogAtDebug(XLog4JLoggerManager.class);

        // The file appender puts the date and time in the name: welvatec-<date-time>.log.
        File[] files = new File(fFolder.getRoot(), "logs/welvatec-client.welvatec-client").listFiles();
        // listFiles gives null when the folder was never made, which fails here with a
        // NullPointerException; exactly one file is expected, since only files[0] is read.
        assertEquals(1, files.length);
        String log = new String(Files.readAllBytes(files[0].toPath()), StandardCharsets.UTF_8);
        // The layout writes debug as " D " before the logger name, which is LibraryFolder, the
        // class that logs the message.
        assertTrue(log, log.contains(" D " + LibraryFolder.class.getName() + " - debug passes"));
        // Trace is below debug, so finding it would mean the level was not applied.
        assertFalse(log, log.contains("trace is filtered out"));
    }
}
