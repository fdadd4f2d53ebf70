/*
 * Checks that XMessageReceiverThread, in its JSON and XML forms, polls the back channel of the
 * server run by StandInTestSupport and dispatches each pushed package to the events listeners
 * registered with XEventsManager, or with a registry handed to its constructor. Each test
 * registers a proxy listener from newListener, whose calls land in the shared fEvents queue. It
 * then creates chats over the front channel or pushes packages directly, starts the receiver and
 * reads events back with nextEvent. Timing checks read the server's recorded poll times through
 * await. The rule starts the server before the @Before login, and stopReceiver joins whatever
 * thread a test stored in fReceiver.
 */
package welvatec.client.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;

import welvatec.client.modules.chat.XChatModuleClientEvents;
import welvatec.common.modules.chat.XChatModule;
import welvatec.common.modules.chat.infos.XChatInfo;
import welvatec.core.api.StandInTestSupport;
import welvatec.core.api.XAPIManager;
import welvatec.core.api.XAPIPackage;
import welvatec.core.events.XEventsManager;
import welvatec.core.events.XEventsRegistry;
import welvatec.core.id.XObjectID;
import welvatec.core.properties.XPropertiesManager;

/**
 * Server pushes over the back channel reach the listeners of the client modules.
 */
public class XMessageReceiverThreadTest
{
    /**
     * Conversation ID for every chat created and every typing call in these tests; the typing
     * event is expected to carry it back as its first argument.
     */
    private static final XObjectID CONVERSATION = XObjectID.valueOf(3);

    @Rule
    public StandInTestSupport fStandIn = new StandInTestSupport();

    /**
     * Each entry is {Method, Object[] args} as the proxy saw the call. The receiver's thread adds
     * to it and the test thread polls it, hence a blocking queue.
     */
    private final LinkedBlockingQueue<Object[]> fEvents = new LinkedBlockingQueue<Object[]>();
    /**
     * Set by each test before start so stopReceiver can stop and join it; stays null in tests that
     * fail before assigning one.
     */
    private XMessageReceiverThread fReceiver;

    /** A listener of the given events interfaces that queues each event with its arguments. */
    private Object newListener(Class<?>... eventsInterfaces)
    {
        // Object's own methods are answered here and never queued, so equals, hashCode and
        // toString, which any collection holding the listener may call, never show up as events.
        return Proxy.newProxyInstance(getClass().getClassLoader(), eventsInterfaces, (proxy, method, args) -> {
            if (method.getDeclaringClass() == Object.class)
            {
                // equals is true only for the very same proxy, hashCode is the identity hash, and
                // the remaining Object method, toString, gets a fixed text.
                return method.getName().equals("equals") ? proxy == args[0]
                    : method.getName().equals("hashCode") ? System.identityHashCode(proxy) : "listener";
            }
            // args is null for a method without parameters; the tests index args only for events
            // whose methods take arguments.
            fEvents.add(new Object[] { method, args });
            return null;
        });
    }

    private Object[] nextEvent() throws InterruptedException
    {
        // Returns null when no event arrives within 10 seconds, so callers that cast the result
        // fail instead of hanging.
        return fEvents.poll(10, TimeUnit.SECONDS);
    }

    private static void await(BooleanSupplier condition) throws InterruptedException
    {
        // The deadline is fixed once, 10 seconds after entry; the condition is checked, and while
        // it is false the assertion fails once the deadline has passed, otherwise the loop sleeps
        // 5 ms and checks again.
        for (long end = System.currentTimeMillis() + 10000; !condition.getAsBoolean(); Thread.sleep(5))
        {
            assertTrue("timed out", System.currentTimeMillis() < end);
        }
    }

    @Before
    public void connect()
    {
        // Logs in as the test user after the rule has started the server, so the front-channel
        // calls below run logged in.
        XAPIManager.connect(StandInTestSupport.USER, StandInTestSupport.PASSWORD);
    }

    @After
    public void stopReceiver()
    {
        if (fReceiver != null)
        {
            fReceiver.stopAndJoin();
        }
    }

    @Test
    public void chatsMadeOnTheFrontChannelReachTheListenerOverJSON() throws Exception
    {
        // Same scenario for both wire formats; only the receiver subclass differs.
        assertPushesReachTheListener(new XMessageReceiverThreadJSON());
    }

    @Test
    public void chatsMadeOnTheFrontChannelReachTheListenerOverXML() throws Exception
    {
        assertPushesReachTheListener(new XMessageReceiverThreadXML());
    }

    private void assertPushesReachTheListener(XMessageReceiverThread receiver) throws Exception
    {
        // Registered before the receiver starts, so the pushes of the very first poll already find
        // a listener.
        XEventsManager.register(newListener(XChatModuleClientEvents.class));
        fReceiver = receiver;
        receiver.start();
        // Both calls come after start; the receiver picks up the resulting pushes by polling, and
        // the test expects them in call order: creation first, then typing.
        XObjectID id = XAPIManager.call(XChatModule.Server.class).createBasicChat(CONVERSATION, "pushed");
        XAPIManager.call(XChatModule.Server.class).typing(CONVERSATION);

        Object[] created = nextEvent();
        assertEquals("notifyChatCreated", ((Method) created[0]).getName());
        // created[1] is the argument array; its first element is the XChatInfo of the new chat,
        // which must carry the ID that createBasicChat returned.
        assertEquals(id, ((XChatInfo) ((Object[]) created[1])[0]).ID);
        Object[] typing = nextEvent();
        assertEquals("notifyTyping", ((Method) typing[0]).getName());
        assertEquals(CONVERSATION, ((Object[]) typing[1])[0]);
    }

    @Test
    public void theRegistryHandedToTheThreadGetsEveryPoll() throws Exception
    {
        // A registry of its own, not the XEventsManager default, so the event can only arrive if
        // the thread dispatches through the registry passed to its constructor.
        XEventsRegistry registry = XEventsManager.newInstance();
        registry.register(newListener(XChatModuleClientEvents.class));
        fReceiver = new XMessageReceiverThreadJSON(null, registry);
        fReceiver.start();
        // Two rounds: the second proves the registry is still used on a later poll, not only on
        // the first.
        for (String text : new String[] { "first poll", "later poll" })
        {
            XAPIManager.call(XChatModule.Server.class).createBasicChat(CONVERSATION, text);
            assertEquals(text, ((XChatInfo) ((Object[]) nextEvent()[1])[0]).Text);
            // Count taken after the event arrived; waiting for it to grow makes sure a new poll
            // has started before the next round creates a chat.
            int polls = fStandIn.getServer().getPollTimes().size();
            await(() -> fStandIn.getServer().getPollTimes().size() > polls);
        }
    }

    @Test
    public void anUnknownModuleDoesNotStopThePushesAfterIt() throws Exception
    {
        XEventsManager.register(newListener(XChatModuleClientEvents.class));
        // Pushed before the receiver starts: a module that doesn't exist, then a method the chat
        // module lacks, then a real chat created over the front channel.
        fStandIn.getServer().push(new XAPIPackage("XNoSuchModule$Client", "chatCreated", new Object[0]));
        fStandIn.getServer().push(new XAPIPackage("XChatModule$Client", "noSuchMethod", new Object[0]));
        XAPIManager.call(XChatModule.Server.class).createBasicChat(CONVERSATION, "after the unknown ones");
        fReceiver = new XMessageReceiverThreadJSON();
        fReceiver.start();

        assertEquals("after the unknown ones", ((XChatInfo) ((Object[]) nextEvent()[1])[0]).Text);
        // The unknown packages must not count as failures, and the thread must go on to a second
        // poll and stay running.
        assertEquals(0, fReceiver.fFailureCount);
        await(() -> fStandIn.getServer().getPollTimes().size() > 1);
        assertTrue(fReceiver.isRunning());
    }

    @Test
    public void theServersYieldIsHonoured() throws Exception
    {
        XEventsManager.register(newListener(XChatModuleClientEvents.class));
        // The server asks for 700 ms between polls; the assertion below accepts 600 ms, leaving
        // 100 ms of slack for when 'answered' is read.
        fStandIn.getServer().setYield(700L);
        XAPIManager.call(XChatModule.Server.class).createBasicChat(CONVERSATION, "then wait");
        fReceiver = new XMessageReceiverThreadJSON();
        fReceiver.start();
        nextEvent();
        // Read after the first event arrived, so it is no earlier than the answer to the first
        // poll; the second poll time must be at least 600 ms past it.
        long answered = System.currentTimeMillis();
        await(() -> fStandIn.getServer().getPollTimes().size() > 1);
        assertTrue(fStandIn.getServer().getPollTimes().get(1) - answered >= 600);
    }

    @Test
    public void stopAndJoinEndsAThreadBlockedInAPoll() throws Exception
    {
        // The server holds each poll open for 60 seconds, far beyond the 10-second bound checked
        // below, so stopAndJoin must end the thread while a poll is open.
        fStandIn.getServer().setPollWait(60000);
        fReceiver = new XMessageReceiverThreadJSON();
        fReceiver.start();
        // Waiting for the first recorded poll makes sure the thread is inside a poll when
        // stopAndJoin is called.
        await(() -> !fStandIn.getServer().getPollTimes().isEmpty());
        long start = System.currentTimeMillis();
        assertNull(fReceiver.stopAndJoin());
        assertFalse(fReceiver.isAlive());
        assertTrue(System.currentTimeMillis() - start < 10000);
    }

    @Test
    public void threeFailedPollsStopTheThread() throws Exception
    {
        // Polls come back at once with nothing, so they follow each other quickly.
        fStandIn.getServer().setPollWait(0);
        fReceiver = new XMessageReceiverThreadJSON();
        fReceiver.start();
        await(() -> !fStandIn.getServer().getPollTimes().isEmpty());
        // Earlier failures don't add up: a poll that brings nothing clears them.
        fReceiver.fFailureCount = 2;
        // Waiting for two more polls guarantees that at least one whole empty poll finished after
        // the count was set to 2.
        int polls = fStandIn.getServer().getPollTimes().size();
        await(() -> fStandIn.getServer().getPollTimes().size() > polls + 1);
        assertEquals(0, fReceiver.fFailureCount);
        // With the server stopped each poll fails; the thread is expected to end itself after
        // three in a row, leaving the count at 3.
        fStandIn.getServer().stop();
        // The wait is bounded at 10 seconds; isAlive then tells whether the thread ended on its
        // own.
        fReceiver.join(10000);
        assertFalse(fReceiver.isAlive());
        assertEquals(3, fReceiver.fFailureCount);
    }

    /**
     * One push for every method of every client module that the configuration registers reaches
     * that module's events interface, so a module left out or registered wrongly fails.
     */
    @Test
    public void everyClientModuleRelaysItsPushes() throws Exception
    {
        // One events interface per client module that the configuration registers.
        List<Class<?>> eventsInterfaces = new ArrayList<Class<?>>();
        String prefix = "welvatec.client.api.module.";
        for (String name : XPropertiesManager.getInstance().getNames(prefix))
        {
            // Each property under the prefix names a client implementation class; a value such as
            // p.impl.XFooClientImpl maps to the events interface p.XFooClientEvents by dropping
            // '.impl' and swapping the suffix.
            Class<?> implementation = Class.forName(XPropertiesManager.getInstance().getString(prefix + name));
            eventsInterfaces.add(Class.forName(implementation.getName().replace(".impl.", ".").replace("ClientImpl", "ClientEvents")));
            // The first interface the implementation declares is taken as the module's client
            // interface.
            Class<?> module = implementation.getInterfaces()[0];
            for (Method method : module.getDeclaredMethods())
            {
                Object[] arguments = new Object[method.getParameterTypes().length];
                for (int i = 0; i < arguments.length; i++)
                {
                    Class<?> type = method.getParameterTypes()[i];
                    // Placeholder arguments: false for boolean, the integer 0 for other
                    // primitives, null for objects; only which method fired is checked, never its
                    // arguments.
                    arguments[i] = type == boolean.class ? Boolean.FALSE : type.isPrimitive() ? 0 : null;
                }
                // The module name is the part after the last dot, e.g. XChatModule$Client for a
                // nested interface, the same form the unknown-module test pushes.
                fStandIn.getServer().push(new XAPIPackage(module.getName().substring(module.getName().lastIndexOf('.') + 1),
                    method.getName(), arguments));
            }
        }
        // Pins the number of registered client modules at 25, so adding or removing one means
        // updating this count.
        assertEquals(25, eventsInterfaces.size());
        // One proxy implements all the events interfaces, so every dispatched event lands in the
        // same queue.
        XEventsManager.register(newListener(eventsInterfaces.toArray(new Class<?>[0])));
        fReceiver = new XMessageReceiverThreadJSON();
        fReceiver.start();

        Set<Class<?>> fired = new HashSet<Class<?>>();
        // Ends once each interface has fired at least once; a 10-second gap without an event fails
        // through the null check and lists the interfaces seen so far.
        while (fired.size() < eventsInterfaces.size())
        {
            Object[] event = nextEvent();
            assertTrue("only these modules fired: " + fired, event != null);
            // The declaring class of the proxied method is the events interface that declares it,
            // which is what is counted.
            fired.add(((Method) event[0]).getDeclaringClass());
        }
    }
}
