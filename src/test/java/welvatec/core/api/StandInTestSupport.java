package welvatec.core.api;

import java.util.Collections;

import org.junit.rules.ExternalResource;
import org.junit.rules.TemporaryFolder;

import standin.StandInServer;
import welvatec.client.main.XClientMain;
import welvatec.core.build.XBuild;

/**
 * Starts the library and the stand-in server (user "alice", password "secret") around a test,
 * and points the shared XAPI at it.
 */
public final class StandInTestSupport extends ExternalResource
{
    public static final String USER = "alice";
    public static final String PASSWORD = "secret";

    private final TemporaryFolder fFolder = new TemporaryFolder();
    private StandInServer fServer;

    public StandInServer getServer()
    {
        return fServer;
    }

    @Override
    protected void before() throws Throwable
    {
        fFolder.create();
        XClientMain.initApp(fFolder.getRoot());
        fServer = new StandInServer(Collections.singletonMap(USER, PASSWORD), "/standin",
            XBuild.getServletFrontChannelName(), XBuild.getServletBackChannelName());
        XAPIManager.setSession(fServer.getHost(), fServer.getContext());
    }

    @Override
    protected void after()
    {
        fServer.stop();
        XClientMain.shutdown();
        fFolder.delete();
    }
}
