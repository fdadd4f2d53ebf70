/*
 * Starts the library with XNativeJDKLoggerManager at debug level in a LibraryFolder and reads the
 * log file of the shipped configuration, expecting the debug line in it and the trace line
 * filtered out.
 */
package welvatec.core.log.jdk;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;

import welvatec.client.main.LibraryFolder;

public class XNativeJDKLoggerManagerTest
{
    @Rule
    public LibraryFolder fFolder = new LibraryFolder();

    @Test
    public void logsToTheFileOfTheShippedConfigurationAtTheLevelSet() throws Exception
    {
        fFolder.startAndLogAtDebug(XNativeJDKLoggerManager.class);

        // Path relative to the folder's root, where the shipped configuration writes its log.
        File file = new File(fFolder.getRoot(), "logs/welvatec-client.welvatec-client/welvatec.log");
        String log = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        assertTrue(log, log.contains("debug passes"));
        assertFalse(log, log.contains("trace is filtered out"));
    }
}
