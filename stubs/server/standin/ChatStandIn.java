/*
 * Stand-in for the remote collaboration server: the chats it keeps in memory, and the members of
 * XChatModule.Server and XConversationModule.Server that the example and the tests call, named
 * and typed as in those interfaces. What a call changes is pushed to the back channel as the
 * matching XChatModule.Client call.
 */
package standin;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import welvatec.common.modules.chat.infos.XChatInfo;
import welvatec.common.modules.connect.enums.XConnectClient;
import welvatec.common.modules.notification.enums.XNotificationEvent;
import welvatec.common.modules.social.v1.enums.messages.XV1MessageType;
import welvatec.common.modules.social.v1.infos.messages.XV1MessageInfo;
import welvatec.common.modules.social.v1.misc.messages.XV1MessageCreateInfo;
import welvatec.core.api.XAPIInputStream;
import welvatec.core.api.XAPIPackage;
import welvatec.core.id.XObjectID;

public final class ChatStandIn
{
    private final StandInServer fServer;
    private final Map<XObjectID, XChatInfo> fChats = new LinkedHashMap<XObjectID, XChatInfo>();
    private final Map<String, XObjectID> fUserIDs = new HashMap<String, XObjectID>();
    private long fNextID = 1000;
    private String fUser;
    private String fAgent;

    ChatStandIn(StandInServer server)
    {
        fServer = server;
    }

    /** Who makes the calls that follow, and with which client agent. */
    void setCaller(String user, String agent)
    {
        fUser = user;
        fAgent = agent;
    }

    public void typing(XObjectID conversationID)
    {
        fServer.push(new XAPIPackage("XChatModule$Client", "typing", new Object[] { conversationID, getUserID(fUser) }));
    }

    public XObjectID createBasicChat(XObjectID conversationID, String text)
    {
        XChatInfo chat = new XChatInfo();
        chat.ID = XObjectID.valueOf(fNextID++);
        chat.ConversationID = conversationID;
        chat.Type = XNotificationEvent.USER_CHAT;
        chat.Ordinal = getChats(conversationID).size() + 1;
        chat.Text = text;
        chat.PlainText = text;
        chat.Client = XConnectClient.getConnectClient(fAgent);
        chat.CreatedTimestamp = new Date();
        chat.CreatedByUserName = fUser;
        chat.CreatedByUserID = getUserID(fUser);
        chat.LikeUserIDs = new ArrayList<XObjectID>();
        fChats.put(chat.ID, chat);
        fServer.push(new XAPIPackage("XChatModule$Client", "chatCreated", new Object[] { chat }));
        return chat.ID;
    }

    public XChatInfo getChat(XObjectID chatID)
    {
        XChatInfo chat = fChats.get(chatID);
        if (chat == null)
        {
            throw new IllegalArgumentException("There is no chat " + chatID);
        }
        return chat;
    }

    public List<XChatInfo> getLastChats(XObjectID conversationID, int count)
    {
        List<XChatInfo> chats = getChats(conversationID);
        return new ArrayList<XChatInfo>(chats.subList(Math.max(0, chats.size() - count), chats.size()));
    }

    public String uploadConversationPictureToDataUri(XAPIInputStream input, String type, long size) throws IOException
    {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n = input.read(buffer); n != -1; n = input.read(buffer))
        {
            bytes.write(buffer, 0, n);
        }
        if (bytes.size() != size)
        {
            throw new IllegalArgumentException("Got " + bytes.size() + " bytes, expected " + size);
        }
        return "data:" + type + ";base64," + Base64.getEncoder().encodeToString(bytes.toByteArray());
    }

    List<XV1MessageInfo> getV1Messages(long conversationID, String restURL) throws IOException
    {
        List<XV1MessageInfo> messages = new ArrayList<XV1MessageInfo>();
        for (XChatInfo chat : getChats(XObjectID.valueOf(conversationID)))
        {
            messages.add(toV1Message(chat, restURL));
        }
        return messages;
    }

    XV1MessageInfo createV1Message(long conversationID, XV1MessageCreateInfo create, String restURL) throws IOException
    {
        XChatInfo chat = getChat(createBasicChat(XObjectID.valueOf(conversationID), create.message));
        chat.ExternalID = create.externalID;
        chat.Latitude = create.latitude;
        chat.Longitude = create.longitude;
        chat.Altitude = create.altitude;
        return toV1Message(chat, restURL);
    }

    private XV1MessageInfo toV1Message(XChatInfo chat, String restURL) throws IOException
    {
        XV1MessageInfo message = new XV1MessageInfo();
        message.id = chat.ID;
        message.objectType = "message";
        message.externalID = chat.ExternalID;
        message.ordinal = chat.Ordinal;
        message.type = XV1MessageType.valueOf(chat.Type.name());
        message.plainText = chat.PlainText;
        message.createdByID = chat.CreatedByUserID;
        message.createdByUserName = chat.CreatedByUserName;
        message.createdDate = chat.CreatedTimestamp;
        message.latitude = chat.Latitude;
        message.longitude = chat.Longitude;
        message.altitude = chat.Altitude;
        message.parentID = chat.ConversationID;
        message.conversationURL = new URL(restURL + chat.ConversationID + "/messages");
        return message;
    }

    private List<XChatInfo> getChats(XObjectID conversationID)
    {
        List<XChatInfo> chats = new ArrayList<XChatInfo>();
        for (XChatInfo chat : fChats.values())
        {
            if (chat.ConversationID.equals(conversationID))
            {
                chats.add(chat);
            }
        }
        return chats;
    }

    private XObjectID getUserID(String user)
    {
        XObjectID id = fUserIDs.get(user);
        if (id == null)
        {
            fUserIDs.put(user, id = XObjectID.valueOf(fNextID++));
        }
        return id;
    }
}
