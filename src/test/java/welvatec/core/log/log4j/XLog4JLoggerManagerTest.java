package welvatec.core.log.log4j;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Properties;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import welvatec.client.main.XClientMain;
import welvatec.core.log.XLog;

/**
 * Runs only in the surefire execution that puts log4j on the classpath (see pom.xml).
 */
public class XLog4JLoggerManagerTest
{
    @Rule
    public TemporaryFolder fFolder = new TemporaryFolder();

    @After
    public void shutdown()
    {
        XClientMain.shutdown();
    }

    @Test
    public void logsToTheFileAppenderAtTheLevelSet() throws Exception
    {
        Properties props = new Properties();
        props.setProperty("welvatec.logger.level." + getClass().getName(), "DEBUG");
        XClientMain.initApp(fFolder.getRoot(), props);
        assertEquals(XLog4JLoggerManager.class, XLog.getLoggerManager().getClass());

        XLog.getLogger().debug("debug passes");
        XLog.getLogger().trace("trace is filtered out");

        // The file appender puts the date and time in the name: welvatec-<date-time>.log.
        File[] files = new File(fFolder.getRoot(), "logs/welvatec-client.welvatec-client").listFiles();
        assertEquals(1, files.length);
        String log = new String(Files.readAllBytes(files[0].toPath()), StandardCharsets.UTF_8);
        assertTrue(log, log.contains(" D " + getClass().getName() + " - debug passes"));
        assertFalse(log, log.contains("trace is filtered out"));
    }
}
