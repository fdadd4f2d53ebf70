package welvatec.client.main;

import static org.junit.Assert.assertEquals;

import java.util.Properties;

import org.junit.rules.TemporaryFolder;

import welvatec.core.log.XLog;

/**
 * A temporary base path for the library, which is shut down after the test and before the folder
 * is deleted.
 */
public class LibraryFolder extends TemporaryFolder
{
    /**
     * Starts the library here with this class's logger at DEBUG, checks the logging backend, and
     * logs "debug passes" and "trace is filtered out" through that logger.
     */
    public void startAndLogAtDebug(Class<?> loggerManagerClass) throws Exception
    {
        Properties props = new Properties();
        // The level key is this prefix followed by the logger's class name.
        props.setProperty("welvatec.logger.level." + LibraryFolder.class.getName(), "DEBUG");
        XClientMain.initApp(getRoot(), props);
        // Fails the test when a different logging backend was picked.
        assertEquals(loggerManagerClass, XLog.getLoggerManager().getClass());

        XLog.getLogger().debug("debug passes");
        XLog.getLogger().trace("trace is filtered out");
    }

    @Override
    protected void after()
    {
        // Must come before super.after(), which deletes the folder.
        XClientMain.shutdown();
        super.after();
    }
}
