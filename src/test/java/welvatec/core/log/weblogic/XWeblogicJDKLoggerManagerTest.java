package welvatec.core.log.weblogic;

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
 * Runs only in the surefire execution that puts the WebLogic stand-in on the classpath (see
 * pom.xml).
 */
public class XWeblogicJDKLoggerManagerTest
{
    @Rule
    public TemporaryFolder fFolder = new TemporaryFolder();

    @After
    public void shutdown()
    {
        XClientMain.shutdown();
    }

    @Test
    public void logsToTheServerLogAtTheLevelSet() throws Exception
    {
        File serverLog = new File(fFolder.getRoot(), "weblogic-server.log");
        System.setProperty("weblogic.log.file", serverLog.getPath());
        Properties props = new Properties();
        props.setProperty("welvatec.logger.level." + getClass().getName(), "DEBUG");
        XClientMain.initApp(fFolder.getRoot(), props);
        assertEquals(XWeblogicJDKLoggerManager.class, XLog.getLoggerManager().getClass());

        XLog.getLogger().debug("debug passes");
        XLog.getLogger().trace("trace is filtered out");

        String log = new String(Files.readAllBytes(serverLog.toPath()), StandardCharsets.UTF_8);
        assertTrue(log, log.contains("debug passes"));
        assertFalse(log, log.contains("trace is filtered out"));
    }
}
