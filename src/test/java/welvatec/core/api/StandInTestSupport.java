package welvatec.core.api;

import java.util.Collections;

import standin.StandInServer;
import welvatec.client.main.StartedLibrary;
import welvatec.core.build.XBuild;

/**
 * Starts the library and the stand-in server (user "alice", password "secret") around a test,
 * and points the shared XAPI at it.
 */
public final class StandInTestSupport extends StartedLibrary
{
    public static final String USER = "alice";
    public static final String PASSWORD = "secret";

    private StandInServer fServer;

    public StandInServer getServer()
    {
        return fServer;
    }

    @Override
    protected void before() throws Throwable
    {
        super.before();
        fServer = new StandInServer(Collections.singletonMap(USER, PASSWORD), "/standin",
            XBuild.getServletFrontChannelName(), XBuild.getServletBackChannelName());
        XAPIManager.setSession(fServer.getHost(), fServer.getContext());
    }

    @Override
    protected void after()
    {
        fServer.stop();
        super.after();
    }
}
