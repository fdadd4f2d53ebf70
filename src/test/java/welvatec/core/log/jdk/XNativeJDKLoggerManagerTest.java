package welvatec.core.log.jdk;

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

public class XNativeJDKLoggerManagerTest
{
    @Rule
    public TemporaryFolder fFolder = new TemporaryFolder();

    @After
    public void shutdown()
    {
        XClientMain.shutdown();
    }

    @Test
    public void logsToTheFileOfTheShippedConfigurationAtTheLevelSet() throws Exception
    {
        Properties props = new Properties();
        props.setProperty("welvatec.logger.level." + getClass().getName(), "DEBUG");
        XClientMain.initApp(fFolder.getRoot(), props);
        assertEquals(XNativeJDKLoggerManager.class, XLog.getLoggerManager().getClass());

        XLog.getLogger().debug("debug passes");
        XLog.getLogger().trace("trace is filtered out");

        File file = new File(fFolder.getRoot(), "logs/welvatec-client.welvatec-client/welvatec.log");
        String log = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        assertTrue(log, log.contains("debug passes"));
        assertFalse(log, log.contains("trace is filtered out"));
    }
}
