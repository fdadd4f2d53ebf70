package welvatec.core.snapshot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.Rule;
import org.junit.Test;

import welvatec.client.message.XMessageReceiverThread;
import welvatec.client.message.XMessageReceiverThreadJSON;
import welvatec.client.modules.broadcast.XBroadcastModuleClientEvents;
import welvatec.core.api.StandInTestSupport;
import welvatec.core.api.XAPIManager;
import welvatec.core.api.XAPIPackage;
import welvatec.core.events.XEventsManager;
import welvatec.core.info.XInfo;

/**
 * A snapshot taken through XSnapshotManager tells what the configured producers saw since it was
 * taken: the API calls the client ran (here a server push) and the CPU usage.
 */
public class XSnapshotManagerTest
{
    @Rule
    public StandInTestSupport fStandIn = new StandInTestSupport();

    @Test
    public void aSnapshotHoldsTheAPICallsAndTheCpuUsageSinceItWasTaken() throws Exception
    {
        // connect comes first, since pushes are queued only for sessions that exist when push is
        // called.
        XAPIManager.connect(StandInTestSupport.USER, StandInTestSupport.PASSWORD);
        final LinkedBlockingQueue<String> received = new LinkedBlockingQueue<String>();
        XEventsManager.register((XBroadcastModuleClientEvents) received::add);
        XMessageReceiverThread receiver = new XMessageReceiverThreadJSON();
        receiver.start();

        XSnapshotTaker taker = XSnapshotManager.getInstance();
        // The snapshot is taken before the push so that the push's call falls inside it.
        taker.createSnapshot("push");
        fStandIn.getServer().push(new XAPIPackage("XBroadcastModule$Client", "broadcast", new Object[] { "hello" }));
        assertEquals("hello", received.poll(10, TimeUnit.SECONDS));
        // Once the thread has ended, the push has run to its end.
        receiver.stopAndJoin();
        XInfo info = taker.returnSnapshot("push");

        // Only the methods that ran since the snapshot are listed.
        List<String> apiKeys = new ArrayList<String>();
        for (String key : info.keySet())
        {
            // Only keys under "xapi." are API methods; the cpu. and system. keys are left out of
            // this list.
            if (key.startsWith("xapi."))
            {
                apiKeys.add(key);
            }
        }
        assertEquals(Collections.singletonList("xapi.XBroadcastModule$Client.broadcast"), apiKeys);
        // Count=1 and ErrorCount=0: one push, and its listener did not throw.
        assertTrue(info.getString("xapi.XBroadcastModule$Client.broadcast").startsWith("[Count=1, ErrorCount=0, "));
        // availableProcessors is boxed to Integer, so cpu.processors has to be an Integer; a Long
        // would not be equal.
        assertEquals(Runtime.getRuntime().availableProcessors(), info.getObject("cpu.processors"));
        assertTrue(info.getLong("system.time") > 0);
        assertNotNull(info.getObject("cpu.usage"));
        // End may equal start when both fall in the same millisecond, but it may not be earlier.
        assertTrue(!info.getDate(XSnapshotTaker.DELTA_END_KEY).before(info.getDate(XSnapshotTaker.DELTA_START_KEY)));
        // A snapshot is given back once.
        assertTrue(taker.returnSnapshot("push").isEmpty());
    }
}
