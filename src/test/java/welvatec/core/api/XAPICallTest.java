/*
 * Exercises module calls through XAPIManager against the server of StandInTestSupport: typed
 * results, remote exceptions, batched packages and stream uploads. Each test runs its body twice,
 * first with XML and then with JSON via setProtocolXML, and puts the flag into chat texts so the
 * data of the two passes can be told apart in the shared conversation.
 */
package welvatec.core.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Base64;
import java.util.Date;
import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;

import welvatec.common.modules.chat.XChatModule;
import welvatec.common.modules.chat.infos.XChatInfo;
import welvatec.common.modules.connect.enums.XConnectClient;
import welvatec.common.modules.conversation.XConversationModule;
import welvatec.common.modules.notification.enums.XNotificationEvent;
import welvatec.core.api.exceptions.XAPIException;
import welvatec.core.exceptions.infos.XExceptionInfo;
import welvatec.core.id.XObjectID;

/**
 * Module calls over the front channel, each in XML (the default) and in JSON.
 */
public class XAPICallTest
{
    /**
     * All chats go into this conversation, so the second pass also sees the first pass's chats;
     * the checks therefore read only the newest entries.
     */
    private static final XObjectID CONVERSATION = XObjectID.valueOf(7);

    @Rule
    public StandInTestSupport fStandIn = new StandInTestSupport();

    @Before
    public void connect()
    {
        // Set before connect; the chats created later in the session are expected to report
        // XConnectClient.WEB as their client.
        XAPIManager.setWelvatecAgent("OSN-WebClient/1.0");
        XAPIManager.connect(StandInTestSupport.USER, StandInTestSupport.PASSWORD);
    }

    @Test
    public void callsComeBackTyped()
    {
        for (boolean xml : new boolean[] { true, false })
        {
            XAPIManager.setProtocolXML(xml);
            // Set a second in the past, so the check on CreatedTimestamp leaves a second of slack.
            Date before = new Date(System.currentTimeMillis() - 1000);
            XChatModule.Server chats = XAPIManager.call(XChatModule.Server.class);
            XObjectID first = chats.createBasicChat(CONVERSATION, "first " + xml);
            XObjectID second = chats.createBasicChat(CONVERSATION, "second " + xml);

            XChatInfo chat = chats.getChat(second);
            assertEquals(second, chat.ID);
            assertEquals(CONVERSATION, chat.ConversationID);
            assertEquals("second " + xml, chat.Text);
            assertEquals(XNotificationEvent.USER_CHAT, chat.Type);
            assertEquals(XConnectClient.WEB, chat.Client);
            assertEquals(StandInTestSupport.USER, chat.CreatedByUserName);
            assertTrue(chat.CreatedTimestamp.after(before));
            assertTrue(chat.LikeUserIDs.isEmpty());

            // The two newest chats, oldest first: the assertions expect first, then second, with
            // consecutive ordinals such as 4 and 5.
            List<XChatInfo> last = chats.getLastChats(CONVERSATION, 2);
            assertEquals(Arrays.asList(first, second), Arrays.asList(last.get(0).ID, last.get(1).ID));
            assertEquals(last.get(1).Ordinal, last.get(0).Ordinal + 1);
        }
    }

    @Test
    public void serverExceptionArrivesAsXAPIException()
    {
        for (boolean xml : new boolean[] { true, false })
        {
            XAPIManager.setProtocolXML(xml);
            try
            {
                // No chat has this ID, so the server raises an exception, which must reach the
                // caller as XAPIException carrying the server's exception info.
                XAPIManager.call(XChatModule.Server.class).getChat(XObjectID.valueOf(424242));
                fail();
            }
            catch (XAPIException ex)
            {
                XExceptionInfo info = ex.getRemoteExceptionInfo();
                assertEquals("welvatec.core.exceptions.unwrapped-exception", info.ResourceID);
                assertTrue(info.Message, info.Message.contains("There is no chat 424242"));
                assertNotNull(info.Date);
            }
        }
    }

    @Test
    public void batchesGiveOneResultPerPackage()
    {
        for (boolean xml : new boolean[] { true, false })
        {
            XAPIManager.setProtocolXML(xml);
            XAPIPackage create = new XAPIPackage();
            create.stuff(XChatModule.Server.class).createBasicChat(CONVERSATION, "batched " + xml);
            XAPIPackage missing = new XAPIPackage();
            missing.stuff(XChatModule.Server.class).getChat(XObjectID.valueOf(424242));
            XAPIPackage last = new XAPIPackage();
            last.stuff(XChatModule.Server.class).getLastChats(CONVERSATION, 1);

            // One request carries all three packages; results come back in package order, and the
            // failing package yields its XExceptionInfo in its slot instead of throwing, so the
            // other two still succeed.
            Object[] results = XAPIManager.call(create, missing, last);

            assertEquals(3, results.length);
            XObjectID created = (XObjectID) results[0];
            assertEquals("welvatec.core.exceptions.unwrapped-exception", ((XExceptionInfo) results[1]).ResourceID);
            // The newest chat is the one created by the first package of the same batch, which
            // shows the packages ran in order.
            XChatInfo chat = (XChatInfo) ((List<?>) results[2]).get(0);
            assertEquals(created, chat.ID);
            assertEquals("batched " + xml, chat.Text);
        }
    }

    @Test
    public void streamsGoAsMultipart()
    {
        // The first character is not ASCII, so the UTF-8 form has more bytes than the string has
        // characters; the length passed below is the byte count.
        byte[] picture = "\u0089PNG picture bytes".getBytes(StandardCharsets.UTF_8);
        for (boolean xml : new boolean[] { true, false })
        {
            XAPIManager.setProtocolXML(xml);
            // The server answers with a data URI built from the bytes it received, so equality
            // with a base64 URI built here proves they arrived unchanged.
            String uri = XAPIManager.call(XConversationModule.Server.class)
                .uploadConversationPictureToDataUri(new XAPIInputStream(picture), "image/png", picture.length);
            assertEquals("data:image/png;base64," + Base64.getEncoder().encodeToString(picture), uri);
        }
    }
}
