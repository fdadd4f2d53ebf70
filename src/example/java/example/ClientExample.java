/*
 * Starts the library in a base folder, starts a local StandInServer with one user account, and
 * runs a client session against it from connect to disconnect. Once connected, it registers a chat
 * event listener and starts a JSON message receiver thread. It then calls the chat module once in
 * XML and once in JSON, sends a batch of two calls, uploads bytes, posts and reads messages over
 * REST, and provokes a server exception. It ends by waiting for pushed events. The receiver is
 * stopped before disconnecting, and the finally block stops the server and the library even when a
 * step throws.
 */
package example;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import standin.StandInServer;
import welvatec.client.main.XClientMain;
import welvatec.client.message.XMessageReceiverThread;
import welvatec.client.message.XMessageReceiverThreadJSON;
import welvatec.client.modules.chat.XChatModuleClientEvents;
import welvatec.common.modules.chat.XChatModule;
import welvatec.common.modules.chat.infos.XChatInfo;
import welvatec.common.modules.chat.infos.XChatReadInfo;
import welvatec.common.modules.conversation.infos.XConversationInfo;
import welvatec.common.modules.conversation.XConversationModule;
import welvatec.common.modules.social.v1.infos.messages.XV1MessageInfo;
import welvatec.common.modules.social.v1.misc.messages.XV1MessageCreateInfo;
import welvatec.core.api.XAPIInputStream;
import welvatec.core.api.XAPIManager;
import welvatec.core.api.XAPIPackage;
import welvatec.core.api.exceptions.XAPIException;
import welvatec.core.build.XBuild;
import welvatec.core.events.XEventsManager;
import welvatec.core.id.XObjectID;

/**
 * A caller's program: starts the library, talks to the stand-in server and stops again.
 * Run it with: mvn -q test-compile exec:java
 */
public final class ClientExample
{
    /** Keeps what the server pushes about chats. */
    private static final class ChatListener implements XChatModuleClientEvents
    {
        /**
         * The event callbacks may not run on the main thread, so they hand their text to this
         * thread-safe queue, which main polls with a timeout.
         */
        private final BlockingQueue<String> fPushes = new LinkedBlockingQueue<String>();

        /**
         * Only typing and chat creation are recorded; every other event is accepted and ignored.
         */
        @Override public void notifyTyping(XObjectID conversationID, XObjectID userID) { fPushes.add("user " + userID + " is typing in conversation " + conversationID); }
        @Override public void notifyChatCreated(XChatInfo chat) { fPushes.add("chat " + chat.ID + " created: '" + chat.Text + "'"); }
        @Override public void notifyChatForked(XChatInfo chat) { }
        @Override public void notifyChatUpdated(XChatInfo chat) { }
        @Override public void notifyChatDeleted(XChatInfo chat) { }
        @Override public void notifyChatsReadInfoChanged(XObjectID conversationID, XChatReadInfo chatsRead) { }
        @Override public void notifyChatsRead(XObjectID conversationID, List<Integer> ordinals) { }
        @Override public void notifyChatsUnread(XObjectID conversationID, List<Integer> ordinals) { }
        @Override public void notifyChatsAllRead(XObjectID conversationID, int ordinal) { }
        @Override public void notifyChatsAllUnread(XObjectID conversationID, int ordinal) { }
        @Override public void notifyConversationsAllRead() { }
        @Override public void notifyLastChatChanged(XConversationInfo conversation) { }
    }

    public static void main(String[] args) throws Exception
    {
        // The first argument chooses the base folder. It is created first because initApp fails on
        // a base path that does not exist.
        File base = new File(args.length > 0 ? args[0] : "target/example");
        base.mkdirs();
        // The library must be started before any other library call and shut down at the end,
        // which the finally block does.
        XClientMain.initApp(base);
        // The server knows one user and password, answers under the context path "/standin", and
        // uses the front and back channel names the build reports.
        StandInServer server = new StandInServer(Collections.singletonMap("alice", "secret"), "/standin",
            XBuild.getServletFrontChannelName(), XBuild.getServletBackChannelName());
        try
        {
            // The session must point at the server's host and context before connect can log in.
            XAPIManager.setSession(server.getHost(), server.getContext());
            XAPIManager.connect("alice", "secret");
            System.out.println("Connected to " + server.getHost() + server.getContext() + " as alice");
            ChatListener listener = new ChatListener();
            XEventsManager.register(listener);
            // The receiver thread reads what the server pushes. It runs until stopAndJoin further
            // down.
            XMessageReceiverThread receiver = new XMessageReceiverThreadJSON();
            receiver.start();

            XObjectID conversation = XObjectID.valueOf(1);
            // The same calls run twice, first with XML and then with JSON; setProtocolXML applies
            // to the calls made after it.
            for (boolean xml : new boolean[] { true, false })
            {
                XAPIManager.setProtocolXML(xml);
                // The proxy returned by call sends each of its method calls to the server.
                // createBasicChat returns the new chat's ID, which getChat reads back.
                XChatModule.Server chats = XAPIManager.call(XChatModule.Server.class);
                XObjectID id = chats.createBasicChat(conversation, "Hello in " + (xml ? "XML" : "JSON"));
                XChatInfo chat = chats.getChat(id);
                System.out.println((xml ? "XML " : "JSON") + ": chat " + chat.ID + " #" + chat.Ordinal + " '" + chat.Text
                    + "' by " + chat.CreatedByUserName + " at " + chat.CreatedTimestamp + " (" + chat.Type + ")");
            }

            // Each package records one call through stuff(). call(create, last) sends both
            // together and returns their results in the same order: results[0] is the created
            // chat's ID and results[1] is a list of chats, cast element by element.
            XAPIPackage create = new XAPIPackage();
            create.stuff(XChatModule.Server.class).createBasicChat(conversation, "Hello in a batch");
            XAPIPackage last = new XAPIPackage();
            last.stuff(XChatModule.Server.class).getLastChats(conversation, 3);
            Object[] results = XAPIManager.call(create, last);
            System.out.println("Batch: created " + results[0] + ", last chats:");
            for (Object chat : (List<?>) results[1])
            {
                System.out.println("  #" + ((XChatInfo) chat).Ordinal + " " + ((XChatInfo) chat).Text);
            }

            // The bytes go up as an XAPIInputStream with a MIME type and their length, and
            // whatever the server answers is printed.
            byte[] picture = "picture bytes".getBytes(StandardCharsets.UTF_8);
            System.out.println("Upload: " + XAPIManager.call(XConversationModule.Server.class)
                .uploadConversationPictureToDataUri(new XAPIInputStream(picture), "image/png", picture.length));

            // The REST path is REST_PATH plus the conversation ID plus "/messages". getResult and
            // getResultList read the answer of the request just made on the same instance, so each
            // must follow its post or get.
            String messages = StandInServer.REST_PATH + conversation + "/messages";
            XV1MessageCreateInfo message = new XV1MessageCreateInfo();
            message.message = "Hello over REST";
            XAPIManager.getInstance().post(messages, message);
            System.out.println("REST POST: message " + XAPIManager.getInstance().getResult(XV1MessageInfo.class).id);
            XAPIManager.getInstance().get(messages);
            for (XV1MessageInfo info : XAPIManager.getInstance().getResultList(XV1MessageInfo.class))
            {
                System.out.println("REST GET: " + info.id + " " + info.type + " '" + info.plainText + "'");
            }

            // Asking for an ID the server has no chat for throws XAPIException, whose remote info
            // carries the server's resource ID and message.
            try
            {
                XAPIManager.call(XChatModule.Server.class).getChat(XObjectID.valueOf(999999));
            }
            catch (XAPIException ex)
            {
                System.out.println("Server exception: " + ex.getRemoteExceptionInfo().ResourceID + ": "
                    + ex.getRemoteExceptionInfo().Message);
            }

            // The typing call makes the server push a notification. The loop waits up to 10
            // seconds for the first push and then 1 second for each further one, and ends as soon
            // as a poll times out and returns null.
            XAPIManager.call(XChatModule.Server.class).typing(conversation);
            for (String push = listener.fPushes.poll(10, TimeUnit.SECONDS); push != null; push = listener.fPushes.poll(1, TimeUnit.SECONDS))
            {
                System.out.println("Push: " + push);
            }
            // The receiver is stopped and joined before disconnecting.
            receiver.stopAndJoin();

            XAPIManager.disconnect();
            // The session count shows whether disconnecting ended the session on the server side.
            System.out.println("Disconnected; sessions left on the server: " + server.getSessionCount());
        }
        finally
        {
            // These steps run even when something above threw: the server stops first, then the
            // library.
            server.stop();
            XClientMain.shutdown();
        }
    }
}
