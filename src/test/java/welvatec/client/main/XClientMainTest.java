/*
 * Tests the library's start under a LibraryFolder rule, which shuts the library down after each
 * test and before its folder is deleted. The first test checks what a start sets up: the API
 * implementation, a locally registered chat client module, the mapping from type name to class,
 * and the log file. It also checks that shutdown removes the registration and that a later start
 * restores it. The second test checks that a second start without a shutdown fails. The third test
 * checks which source of properties wins.
 */
package welvatec.client.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.Properties;

import org.junit.Rule;
import org.junit.Test;

import welvatec.core.api.XAPIManager;
import welvatec.core.api.impl.XAPIImpl;
import welvatec.core.api.impl.XAPIRegistry;
import welvatec.core.exceptions.XRuntimeException;
import welvatec.core.properties.XPropertiesManager;
import welvatec.core.serializer.XTypeAdapter;
import welvatec.common.modules.chat.infos.XChatInfo;

public class XClientMainTest
{
    @Rule
    public LibraryFolder fFolder = new LibraryFolder();

    @Test
    public void startsItsComponentsAndStartsAgainAfterShutdown() throws Exception
    {
        XClientMain.initApp(fFolder.getRoot());
        assertTrue(XAPIManager.getInstance() instanceof XAPIImpl);
        // This local registration is what the test watches across the cycle: present after a
        // start, gone after shutdown, and back after a restart.
        assertTrue(XAPIRegistry.isModuleLocal("XChatModule$Client"));
        assertEquals(XChatInfo.class, XTypeAdapter.mapObjectTypeNameToObjectClass("XChatInfo"));
        assertTrue(new File(fFolder.getRoot(), "logs/welvatec-client.welvatec-client/welvatec.log").isFile());

        XClientMain.shutdown();
        assertFalse(XAPIRegistry.isModuleLocal("XChatModule$Client"));

        XClientMain.initApp(fFolder.getRoot());
        assertTrue(XAPIRegistry.isModuleLocal("XChatModule$Client"));
    }

    @Test
    public void secondStartWithoutShutdownFails() throws Exception
    {
        XClientMain.initApp(fFolder.getRoot());
        try
        {
            XClientMain.initApp(fFolder.getRoot());
            fail();
        }
        catch (XRuntimeException ex)
        {
            assertEquals("welvatec.client.main.AlreadyInitialized", ex.getResourceID());
        }
    }

    /**
     * The timeout ends the test if the self-referring value below makes the start loop.
     */
    @Test(timeout = 60000)
    public void callerAndExternalPropertiesOverrideTheShippedOnes() throws Exception
    {
        File overrides = fFolder.newFolder("overrides");
        Properties external = new Properties();
        // The external file sets 7 and 5, and the caller sets 9 for the same connect limit. The
        // reads below show that external values win over the shipped ones (7) and the caller's win
        // over external ones (9 beats 5). A key set by neither source keeps its shipped value, 20.
        external.setProperty("welvatec.http.max.total.connections", "7");
        external.setProperty("welvatec.core.api.connect.limit", "5");
        try (OutputStream out = new FileOutputStream(new File(overrides, "site.properties")))
        {
            external.store(out, null);
        }
        Properties local = new Properties();
        local.setProperty("welvatec.properties.external.overrides.path", overrides.getPath());
        local.setProperty("welvatec.core.api.connect.limit", "9");
        // A value that refers to itself doesn't keep the start from ending.
        local.setProperty("site.name", "${site.name}-client");
        // A value with a unit is read as a duration: "1second" gives 1000 milliseconds.
        local.setProperty("site.timeout", "1second");

        XClientMain.initApp(fFolder.getRoot(), local);

        assertEquals(7, XPropertiesManager.getInstance().getInteger("welvatec.http.max.total.connections"));
        assertEquals(9, XPropertiesManager.getInstance().getInteger("welvatec.core.api.connect.limit"));
        assertEquals(20, XPropertiesManager.getInstance().getInteger("welvatec.http.max.connections.per.host"));
        // The self-reference must not survive as an unresolved placeholder.
        assertFalse(XPropertiesManager.getInstance().getString("site.name").contains("${"));
        assertEquals(1000, XPropertiesManager.getInstance().getMilliseconds("site.timeout"));
    }
}
