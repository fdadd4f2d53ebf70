/*
 * Checks REST access through XAPI against the server of StandInTestSupport: a POST of an
 * XV1MessageCreateInfo returns the created message, and a GET of the same path lists both the chat
 * made over RPC and the REST one. XHTTPDownload then fetches that path as raw JSON. getResult and
 * getResultList read the answer of the post or get just made, so each follows its call directly.
 */
package welvatec.core.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.net.URL;
import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;

import standin.StandInServer;
import welvatec.common.modules.chat.XChatModule;
import welvatec.common.modules.social.v1.enums.messages.XV1MessageType;
import welvatec.common.modules.social.v1.infos.messages.XV1MessageInfo;
import welvatec.common.modules.social.v1.misc.messages.XV1MessageCreateInfo;
import welvatec.core.http.XHTTPDownload;
import welvatec.core.http.XHTTPStatus;
import welvatec.core.id.XObjectID;

/**
 * REST calls with the social v1 objects, and a download of the same resource.
 */
public class XAPIRestTest
{
    /**
     * REST path of the messages of conversation 9, the conversation both tests also create a chat
     * in over RPC.
     */
    private static final String MESSAGES = StandInServer.REST_PATH + "9/messages";

    @Rule
    public StandInTestSupport fStandIn = new StandInTestSupport();

    @Before
    public void connect()
    {
        XAPIManager.connect(StandInTestSupport.USER, StandInTestSupport.PASSWORD);
    }

    @Test
    public void getsAndPostsV1Messages() throws Exception
    {
        XObjectID chatID = XAPIManager.call(XChatModule.Server.class).createBasicChat(XObjectID.valueOf(9), "over RPC");
        XAPI api = XAPIManager.getInstance();

        XV1MessageCreateInfo create = new XV1MessageCreateInfo();
        create.message = "over REST";
        create.externalID = "ext-1";
        create.latitude = 48.5;
        assertEquals(XHTTPStatus.SC_OK, api.post(MESSAGES, create));
        // Reads the answer of the post above as the created message.
        XV1MessageInfo created = api.getResult(XV1MessageInfo.class);
        assertEquals("over REST", created.plainText);
        assertEquals(Double.valueOf(48.5), created.latitude);
        assertEquals(StandInTestSupport.USER, created.createdByUserName);

        assertEquals(XHTTPStatus.SC_OK, api.get(MESSAGES));
        List<XV1MessageInfo> messages = api.getResultList(XV1MessageInfo.class);
        // Two messages in creation order: the chat made over RPC, then the REST one.
        assertEquals(2, messages.size());
        assertEquals(chatID, messages.get(0).id);
        assertEquals(XV1MessageType.USER_CHAT, messages.get(0).type);
        assertEquals("ext-1", messages.get(1).externalID);
        assertEquals(created.id, messages.get(1).id);
        // The server builds absolute URLs from its host plus the '/standin' context that
        // StandInTestSupport gives it.
        assertEquals(new URL(fStandIn.getServer().getHost() + "/standin" + MESSAGES), messages.get(1).conversationURL);
    }

    @Test
    public void downloadsAUrl() throws Exception
    {
        XAPIManager.call(XChatModule.Server.class).createBasicChat(XObjectID.valueOf(9), "to download");
        // A plain HTTP download of the same URL, outside XAPI; the body must be a JSON array that
        // holds the chat's text.
        String json = XHTTPDownload.downloadToString(new URL(fStandIn.getServer().getHost() + "/standin" + MESSAGES));
        assertTrue(json, json.startsWith("[") && json.contains("\"plainText\":\"to download\""));
    }
}
