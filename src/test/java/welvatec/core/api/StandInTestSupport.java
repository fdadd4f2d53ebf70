package welvatec.core.api;

import java.util.HashMap;
import java.util.Map;

import standin.StandInServer;
import welvatec.client.main.StartedLibrary;
import welvatec.core.build.XBuild;

/**
 * Starts the library and the stand-in server (user "alice", password "secret", and a user with
 * non-ASCII credentials) around a test, and points the shared XAPI at it.
 */
public final class StandInTestSupport extends StartedLibrary
{
    public static final String USER = "alice";
    public static final String PASSWORD = "secret";
    /**
     * Credentials outside ASCII, to check that the login is sent in UTF-8.
     */
    public static final String NON_ASCII_USER = "zoë";
    public static final String NON_ASCII_PASSWORD = "Grüße-2025";

    private StandInServer fServer;

    public StandInServer getServer()
    {
        return fServer;
    }

    @Override
    protected void before() throws Throwable
    {
        super.before();
        Map<String, String> users = new HashMap<String, String>();
        users.put(USER, PASSWORD);
        users.put(NON_ASCII_USER, NON_ASCII_PASSWORD);
        fServer = new StandInServer(users, "/standin",
            XBuild.getServletFrontChannelName(), XBuild.getServletBackChannelName());
        // Points the shared XAPI at this server's host and context for the whole test.
        XAPIManager.setSession(fServer.getHost(), fServer.getContext());
    }

    @Override
    protected void after()
    {
        // The server stops before the library, the reverse of before().
        fServer.stop();
        super.after();
    }
}
