/*
 * Checks login and logout against the server of StandInTestSupport by watching its session count:
 * that calls after logout fail, that non-ASCII credentials work, and that a wrong password is
 * refused with an HTTP 401 message and leaves no session.
 */
package welvatec.core.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import org.junit.Rule;
import org.junit.Test;

import welvatec.common.modules.chat.XChatModule;
import welvatec.core.exceptions.XRuntimeException;
import welvatec.core.id.XObjectID;
import welvatec.core.properties.XPropertiesManager;

public class XAPILoginTest
{
    @Rule
    public StandInTestSupport fStandIn = new StandInTestSupport();

    @Test
    public void logsInAndOut()
    {
        XAPIManager.connect(StandInTestSupport.USER, StandInTestSupport.PASSWORD);
        // One session on the server per successful connect.
        assertEquals(1, fStandIn.getServer().getSessionCount());
        XAPIManager.call(XChatModule.Server.class).createBasicChat(XObjectID.valueOf(1), "hello");

        XAPIManager.disconnect();
        assertEquals(0, fStandIn.getServer().getSessionCount());
        try
        {
            // After disconnect the same call must fail with CouldNotExecuteRequest.
            XAPIManager.call(XChatModule.Server.class).createBasicChat(XObjectID.valueOf(1), "again");
            fail("the session still carries the login");
        }
        catch (XRuntimeException ex)
        {
            assertEquals("welvatec.api.CouldNotExecuteRequest", ex.getResourceID());
        }

        // Credentials go out in UTF-8, like the content.
        XAPIManager.connect(StandInTestSupport.NON_ASCII_USER, StandInTestSupport.NON_ASCII_PASSWORD);
        assertEquals(1, fStandIn.getServer().getSessionCount());

        // A logout answered with 200 at the last request that the limit allows succeeds.
        XPropertiesManager.getInstance().setString("welvatec.core.api.connect.limit", "2");
        // The session count dropping to 0 shows the logout went through despite the limit.
        XAPIManager.disconnect();
        assertEquals(0, fStandIn.getServer().getSessionCount());
    }

    @Test
    public void wrongPasswordCanNotConnect()
    {
        try
        {
            XAPIManager.connect(StandInTestSupport.USER, "wrong");
            fail();
        }
        catch (XRuntimeException ex)
        {
            assertEquals("welvatec.api.CouldNotConnect", ex.getResourceID());
            // The message carries the HTTP status, so the cause shows without a log.
            assertEquals("Could not connect to the server (HTTP status 401).", ex.getMessage());
        }
        // A refused login leaves no session behind.
        assertEquals(0, fStandIn.getServer().getSessionCount());
    }
}
