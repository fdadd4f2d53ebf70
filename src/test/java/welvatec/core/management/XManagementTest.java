/*
 * Reads the API registry's statistics MBeans from the platform MBean server by ObjectName and
 * checks their descriptions, the JMX errors for unknown members, their removal by
 * XClientMain.shutdown and return after initApp, the per-protocol counts of calls the client
 * sends, and the counts of pushes handled on a receiver thread. Each test runs inside a
 * StandInTestSupport rule, which gives the start folder, the server that sends pushes and the user
 * and password to connect with.
 */
package welvatec.core.management;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.lang.management.ManagementFactory;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import javax.management.AttributeNotFoundException;
import javax.management.MBeanInfo;
import javax.management.MBeanServer;
import javax.management.ObjectName;
import javax.management.ReflectionException;
import javax.management.openmbean.CompositeData;

import org.junit.Rule;
import org.junit.Test;

import welvatec.client.main.XClientMain;
import welvatec.client.message.XMessageReceiverThread;
import welvatec.client.message.XMessageReceiverThreadJSON;
import welvatec.client.modules.broadcast.XBroadcastModuleClientEvents;
import welvatec.common.modules.chat.XChatModule;
import welvatec.core.api.StandInTestSupport;
import welvatec.core.api.XAPIManager;
import welvatec.core.api.XAPIPackage;
import welvatec.core.events.XEventsManager;
import welvatec.core.id.XObjectID;

/**
 * With the shipped configuration the API registry's MBeans are in the platform MBean server,
 * count the calls made to the server and the pushes it sends, and are gone after shutdown.
 */
public class XManagementTest
{
    /**
     * Every read goes to this JVM-wide server by ObjectName; the tests hold no reference to the
     * MBean objects themselves.
     */
    private static final MBeanServer MBS = ManagementFactory.getPlatformMBeanServer();
    // The statistics domain is "<application display name>.Statistics".
    private static final String DOMAIN = "welvatec-client.Statistics:";
    private static final String SERVER_SUM = DOMAIN + "type=ServerAPISum";
    private static final String CLIENT_SUM = DOMAIN + "type=ClientAPISum";
    /**
     * Per-method names add the module, written with $ as nested class names are, and the method;
     * type ServerAPI is used here for pushes the client handles and ClientAPI for calls it sends.
     */
    private static final String BROADCAST = DOMAIN + "type=ServerAPI,module=XBroadcastModule$Client,name=broadcast";
    private static final String CREATE_BASIC_CHAT = DOMAIN + "type=ClientAPI,module=XChatModule$Server,name=createBasicChat";

    @Rule
    public StandInTestSupport fStandIn = new StandInTestSupport();

    /**
     * Counters are read as Number and widened to long, so int and long attributes both compare
     * with assertEquals(long, long).
     */
    private static long get(String name, String attribute) throws Exception
    {
        return ((Number) MBS.getAttribute(new ObjectName(name), attribute)).longValue();
    }

    private static MBeanInfo info(String name) throws Exception
    {
        return MBS.getMBeanInfo(new ObjectName(name));
    }

    @Test
    public void apiMBeansAreDescribedAndGoneAfterShutdownUntilTheNextStart() throws Exception
    {
        MBeanInfo info = info(SERVER_SUM);
        assertEquals("Server statistics summed over all API methods.", info.getDescription());
        assertEquals("Number of API calls serviced.", info.getAttributes()[0].getDescription());
        assertEquals("Server timing statistics for one API method.", info(BROADCAST).getDescription());
        assertEquals("Client statistics summed over all API methods.", info(CLIENT_SUM).getDescription());
        assertEquals("Operation invocations and unique users per client agent.",
            info(DOMAIN + "type=PerClientServerAPIStats").getDescription());
        // Asking for an attribute or an operation the MBean lacks must throw the JMX exception
        // named in the catch; fail() runs only if the call returns.
        try
        {
            MBS.getAttribute(new ObjectName(SERVER_SUM), "NoSuchCounter");
            fail();
        }
        catch (AttributeNotFoundException expected)
        {
        }
        try
        {
            MBS.invoke(new ObjectName(SERVER_SUM), "noSuchOperation", null, null);
            fail();
        }
        catch (ReflectionException expected)
        {
        }

        XClientMain.shutdown();
        // DOMAIN ends in a colon, so DOMAIN + "*" is a pattern over every key in the domain, and
        // an empty result means shutdown left none of its MBeans.
        assertTrue(MBS.queryNames(new ObjectName(DOMAIN + "*"), null).isEmpty());
        // A new start registers them again, the per-method ones included.
        XClientMain.initApp(fStandIn.getRoot());
        assertTrue(MBS.isRegistered(new ObjectName(BROADCAST)));
    }

    @Test
    public void callsMadeAreCountedByProtocol() throws Exception
    {
        XAPIManager.connect(StandInTestSupport.USER, StandInTestSupport.PASSWORD);
        XChatModule.Server chats = XAPIManager.call(XChatModule.Server.class);
        // The protocol is XML until setProtocolXML(false), so this first call is counted under XML
        // and the next two under JSON.
        chats.createBasicChat(XObjectID.valueOf(5), "in XML");
        XAPIManager.setProtocolXML(false);
        chats.createBasicChat(XObjectID.valueOf(5), "in JSON");
        chats.createBasicChat(XObjectID.valueOf(5), "in JSON again");

        // Only createBasicChat is called in this test, so the sums match its counts: 1 XML and 2
        // JSON messages.
        assertEquals(1, get(CREATE_BASIC_CHAT, "XMLMessagesSentHTTP"));
        assertEquals(2, get(CREATE_BASIC_CHAT, "JSONMessagesSentHTTP"));
        assertEquals(1, get(CLIENT_SUM, "XMLTotalMessagesSentHTTP"));
        assertEquals(2, get(CLIENT_SUM, "JSONTotalMessagesSentHTTP"));
        long xmlBytes = get(CREATE_BASIC_CHAT, "XMLBytesSentHTTP");
        long jsonBytes = get(CREATE_BASIC_CHAT, "JSONBytesSentHTTP");
        // The bytes sent exceed the texts alone, since the text is only one part of each
        // serialized message.
        assertTrue(xmlBytes > "in XML".length() && jsonBytes > "in JSON".length() + "in JSON again".length());
        assertEquals(xmlBytes, get(CLIENT_SUM, "XMLTotalBytesSentHTTP"));
        assertEquals(jsonBytes, get(CLIENT_SUM, "JSONTotalBytesSentHTTP"));

        // A batch is one message in the sum, and one for each package's method.
        XAPIPackage first = new XAPIPackage();
        first.stuff(XChatModule.Server.class).createBasicChat(XObjectID.valueOf(5), "batched");
        XAPIPackage second = new XAPIPackage();
        second.stuff(XChatModule.Server.class).createBasicChat(XObjectID.valueOf(5), "batched again");
        XAPIManager.call(first, second);
        // Traced: the method's JSON count goes from 2 to 4, one for each batched package, while
        // the sum goes from 2 to 3 for the single batch request.
        assertEquals(4, get(CREATE_BASIC_CHAT, "JSONMessagesSentHTTP"));
        assertEquals(3, get(CLIENT_SUM, "JSONTotalMessagesSentHTTP"));
        assertTrue(get(CLIENT_SUM, "JSONTotalBytesSentHTTP") > jsonBytes + "batchedbatched again".length());
    }

    @Test
    public void pushesReceivedAreCountedWithTheirErrors() throws Exception
    {
        XAPIManager.connect(StandInTestSupport.USER, StandInTestSupport.PASSWORD);
        final LinkedBlockingQueue<String> received = new LinkedBlockingQueue<String>();
        // The handler records each message before it throws on "fail", so the queue sees both
        // pushes even though the second one fails.
        XEventsManager.register((XBroadcastModuleClientEvents) message -> {
            received.add(message);
            if (message.equals("fail"))
            {
                throw new IllegalStateException(message);
            }
        });
        XMessageReceiverThread receiver = new XMessageReceiverThreadJSON();
        receiver.start();
        fStandIn.getServer().push(new XAPIPackage("XBroadcastModule$Client", "broadcast", new Object[] { "ok" }));
        fStandIn.getServer().push(new XAPIPackage("XBroadcastModule$Client", "broadcast", new Object[] { "fail" }));
        // poll gives null after 10 seconds without a message, which makes the assertion fail
        // rather than hang.
        assertEquals("ok", received.poll(10, TimeUnit.SECONDS));
        assertEquals("fail", received.poll(10, TimeUnit.SECONDS));
        // Once the thread has ended, both pushes have run to their end.
        receiver.stopAndJoin();

        // With one push that returns and one that throws, the method shows 1 invocation and 1
        // error, while the sum shows 2 serviced and 1 error.
        assertEquals(1, get(BROADCAST, "Invocations"));
        assertEquals(1, get(BROADCAST, "Errors"));
        assertEquals(2, get(SERVER_SUM, "NumServiced"));
        assertEquals(1, get(SERVER_SUM, "NumErrors"));
        // The operation hands back the trend values as CompositeData and resets them:
        // TrendInvocations reads 1 in the result and 0 from the attribute right after.
        CompositeData trend = (CompositeData) MBS.invoke(new ObjectName(BROADCAST), "GetAndResetTrendAvgAttributes", null, null);
        assertEquals(1L, trend.get("TrendInvocations"));
        assertEquals(0L, get(BROADCAST, "TrendInvocations"));
    }
}
