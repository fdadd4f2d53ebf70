/*
 * Stand-in for the remote collaboration server, which can't be had here: a small HTTP server on
 * 127.0.0.1 that serves only what the example and the tests call. It logs users in (HTTP Basic
 * challenge, then a session cookie), runs front-channel calls (RemoteXML, RemoteJSON, their Batch
 * forms, multipart requests with stream parts) on ChatStandIn, holds the back-channel poll of each
 * session until a push is queued for it, and serves one REST resource of the social v1 objects.
 * Requests and responses are read and written with the library's own serializers.
 */
package standin;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.apache.commons.fileupload.FileItem;
import org.apache.commons.fileupload.FileUpload;
import org.apache.commons.fileupload.RequestContext;
import org.apache.commons.fileupload.disk.DiskFileItemFactory;
import org.apache.http.HttpEntity;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.mime.MultipartEntityBuilder;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import welvatec.common.modules.chat.XChatModule;
import welvatec.common.modules.conversation.XConversationModule;
import welvatec.common.modules.social.v1.misc.messages.XV1MessageCreateInfo;
import welvatec.core.api.XAPIInputStream;
import welvatec.core.api.XAPIPackage;
import welvatec.core.exceptions.XExceptionUtils;
import welvatec.core.info.XInfo;
import welvatec.core.serializer.XJSONConverter;
import welvatec.core.serializer.XJSONDeserializer;
import welvatec.core.serializer.XJSONSerializer;
import welvatec.core.serializer.XSerializer;
import welvatec.core.serializer.XXMLConverter;
import welvatec.core.serializer.XXMLDeserializer;
import welvatec.core.serializer.XXMLSerializer;
import welvatec.core.utils.XCharset;

public final class StandInServer
{
    /** Where the REST resource lives under the context: .../conversations/{id}/messages */
    public static final String REST_PATH = "/rest/v1/conversations/";

    private static final String COOKIE = "STANDIN_SESSION";

    /** A logged-in session: its user, and the pushes waiting for its back channel. */
    static final class Session
    {
        final String fUser;
        final LinkedBlockingQueue<XAPIPackage> fPushes = new LinkedBlockingQueue<XAPIPackage>();

        Session(String user)
        {
            fUser = user;
        }
    }

    private final Map<String, String> fPasswords;
    private final String fContext;
    private final String fFrontChannel;
    private final String fBackChannel;
    private final Map<String, Session> fSessions = new ConcurrentHashMap<String, Session>();
    private final ChatStandIn fChats = new ChatStandIn(this);
    private final Map<String, Class<?>> fModules = new HashMap<String, Class<?>>();
    private final HttpServer fServer;
    private volatile long fPollWaitMS = 2000;
    private volatile Long fYieldMS;
    private final List<Long> fPollTimes = new CopyOnWriteArrayList<Long>();

    /**
     * @param passwords the users it knows, by name
     * @param context the context path, e.g. "/standin"
     * @param frontChannel and backChannel: the servlet names the client is configured with
     */
    public StandInServer(Map<String, String> passwords, String context, String frontChannel, String backChannel)
        throws IOException
    {
        fPasswords = new HashMap<String, String>(passwords);
        fContext = context;
        fFrontChannel = frontChannel;
        fBackChannel = backChannel;
        fModules.put("XChatModule$Server", XChatModule.Server.class);
        fModules.put("XConversationModule$Server", XConversationModule.Server.class);
        fServer = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        fServer.createContext(context, this::handle);
        fServer.setExecutor(Executors.newCachedThreadPool(runnable -> {
            Thread thread = new Thread(runnable, "stand-in-server");
            thread.setDaemon(true);
            return thread;
        }));
        fServer.start();
    }

    /** The host to hand to XAPIManager.setSession, e.g. http://127.0.0.1:40123 */
    public String getHost()
    {
        return "http://127.0.0.1:" + fServer.getAddress().getPort();
    }

    public String getContext()
    {
        return fContext;
    }

    public int getSessionCount()
    {
        return fSessions.size();
    }

    /** When each back-channel poll came in (System.currentTimeMillis()). */
    public List<Long> getPollTimes()
    {
        return fPollTimes;
    }

    /** How long a back-channel poll waits for a push before it answers 204. */
    public void setPollWait(long ms)
    {
        fPollWaitMS = ms;
    }

    /** The X-Welvatec-BCYield a back-channel answer carries, or null for none. */
    public void setYield(Long ms)
    {
        fYieldMS = ms;
    }

    /** Queues a call of a client module for the back channel of every session. */
    public void push(XAPIPackage pkg)
    {
        for (Session session : fSessions.values())
        {
            session.fPushes.add(pkg);
        }
    }

    public void stop()
    {
        fServer.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException
    {
        try
        {
            String path = exchange.getRequestURI().getPath().substring(fContext.length());
            String front = fFrontChannel;
            String cookie = String.valueOf(getCookie(exchange));
            Session session = fSessions.get(cookie);
            if (path.equals(front))
            {
                login(exchange, session);
            }
            else if (path.equals(front + "/Logout"))
            {
                fSessions.remove(cookie);
                send(exchange, 200, "text/plain", new byte[0]);
            }
            else if (path.startsWith(REST_PATH))
            {
                rest(exchange, path.substring(REST_PATH.length()), session);
            }
            else if (session == null)
            {
                send(exchange, 401, "text/plain", new byte[0]);
            }
            else if (path.equals(front + "/Home"))
            {
                send(exchange, 200, "text/plain", session.fUser.getBytes(XCharset.UTF_8));
            }
            else if (path.startsWith(front + "/Remote"))
            {
                call(exchange, session, path.substring(front.length() + "/Remote".length()));
            }
            else if (path.startsWith(fBackChannel + "/Remote"))
            {
                poll(exchange, session, path.endsWith("XML"));
            }
            else
            {
                send(exchange, 404, "text/plain", new byte[0]);
            }
        }
        catch (Throwable ex)
        {
            send(exchange, 500, "text/plain", String.valueOf(ex).getBytes(XCharset.UTF_8));
        }
        finally
        {
            exchange.close();
        }
    }

    /**
     * A known session passes; else Basic credentials that match make one, set its cookie and
     * redirect to a page on this host; else a Basic challenge.
     */
    private void login(HttpExchange exchange, Session session) throws IOException
    {
        if (session != null)
        {
            send(exchange, 200, "text/plain", new byte[0]);
            return;
        }
        String user = getBasicUser(exchange.getRequestHeaders().getFirst("Authorization"));
        if (user == null)
        {
            exchange.getResponseHeaders().add("WWW-Authenticate", "Basic realm=\"stand-in\"");
            send(exchange, 401, "text/plain", new byte[0]);
            return;
        }
        String id = UUID.randomUUID().toString();
        fSessions.put(id, new Session(user));
        exchange.getResponseHeaders().add("Set-Cookie", COOKIE + "=" + id + "; Path=/");
        exchange.getResponseHeaders().add("Location", getHost() + fContext + fFrontChannel + "/Home");
        send(exchange, 302, "text/plain", new byte[0]);
    }

    private String getBasicUser(String authorization)
    {
        if (authorization == null || !authorization.startsWith("Basic "))
        {
            return null;
        }
        String[] userAndPassword = new String(Base64.getDecoder().decode(authorization.substring(6)), XCharset.UTF_8)
            .split(":", 2);
        boolean known = userAndPassword.length == 2 && userAndPassword[1].equals(fPasswords.get(userAndPassword[0]));
        return known ? userAndPassword[0] : null;
    }

    private static String getCookie(HttpExchange exchange)
    {
        String cookies = exchange.getRequestHeaders().getFirst("Cookie");
        if (cookies != null)
        {
            for (String cookie : cookies.split(";"))
            {
                String[] nameAndValue = cookie.trim().split("=", 2);
                if (nameAndValue[0].equals(COOKIE) && nameAndValue.length == 2)
                {
                    return nameAndValue[1];
                }
            }
        }
        return null;
    }

    /**
     * A front-channel call: "XML", "JSON", "XMLBatch" or "JSONBatch". A multipart request (a call
     * with stream arguments) is answered with a multipart response.
     */
    private void call(HttpExchange exchange, Session session, String protocol) throws Exception
    {
        boolean xml = protocol.startsWith("XML");
        boolean batch = protocol.endsWith("Batch");
        String request;
        List<XAPIInputStream> parts = new ArrayList<XAPIInputStream>();
        String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
        boolean multipart = contentType != null && contentType.startsWith("multipart/");
        if (multipart)
        {
            List<FileItem> items = new FileUpload(new DiskFileItemFactory()).parseRequest(new ExchangeContext(exchange));
            request = items.get(0).getString("UTF-8");
            for (FileItem item : items.subList(1, items.size()))
            {
                parts.add(new XAPIInputStream(item.get()));
            }
        }
        else
        {
            request = new String(readAll(exchange.getRequestBody()), XCharset.UTF_8);
        }

        Object value = xml ? XXMLDeserializer.deserialize(batch ? "requests" : "request", request, parts)
            : XJSONDeserializer.deserialize(request, parts);
        List<?> packages = batch ? (List<?>) value : Collections.singletonList(value);

        String agent = exchange.getRequestHeaders().getFirst("X-Welvatec-Agent");
        List<XInfo> responses = new ArrayList<XInfo>();
        for (Object pkg : packages)
        {
            responses.add(run(pkg, session, agent));
        }
        Object response = batch ? responses : responses.get(0);
        XSerializer serializer = xml ? new XXMLSerializer().writeValue("response", response)
            : new XJSONSerializer().writeValue(response);
        String mimeType = serializer.getRequestMimeType();
        if (multipart)
        {
            MultipartEntityBuilder builder = MultipartEntityBuilder.create()
                .addTextBody(serializer.getRequestFieldName(), serializer.toString(), ContentType.create(mimeType, XCharset.UTF_8));
            int n = 1;
            for (XAPIInputStream part : serializer.getParts())
            {
                builder.addBinaryBody("part" + ++n, readAll(part), ContentType.APPLICATION_OCTET_STREAM, "part" + n);
            }
            HttpEntity entity = builder.build();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            entity.writeTo(body);
            send(exchange, 200, entity.getContentType().getValue(), body.toByteArray());
        }
        else
        {
            send(exchange, 200, mimeType + "; charset=UTF-8", serializer.toString().getBytes(XCharset.UTF_8));
        }
    }

    /**
     * Runs one package on the stand-in of its module and returns the response info: the return
     * value, or the exception info of what went wrong.
     */
    private XInfo run(Object request, Session session, String agent)
    {
        XInfo response = new XInfo();
        try
        {
            String moduleName;
            String methodName;
            Object[] arguments;
            if (request instanceof XAPIPackage)
            {
                moduleName = ((XAPIPackage) request).getModuleName();
                methodName = ((XAPIPackage) request).getMethodName();
                arguments = ((XAPIPackage) request).getMethodArguments();
            }
            else
            {
                moduleName = ((XInfo) request).getString("ModuleName");
                methodName = ((XInfo) request).getString("MethodName");
                arguments = ((List<?>) ((XInfo) request).getObject("Arguments")).toArray();
            }
            Class<?> module = fModules.get(moduleName);
            if (module == null)
            {
                throw new IllegalArgumentException("The stand-in does not serve module " + moduleName);
            }
            Method method = null;
            for (Method candidate : module.getMethods())
            {
                if (candidate.getName().equals(methodName))
                {
                    method = candidate;
                }
            }
            if (method == null || method.getParameterTypes().length != arguments.length)
            {
                throw new IllegalArgumentException("No method " + moduleName + "." + methodName + " for these arguments");
            }
            for (int i = 0; i < arguments.length; i++)
            {
                arguments[i] = request instanceof XAPIPackage
                    ? XXMLConverter.convertValue(method.getParameterTypes()[i], arguments[i], method.getParameterAnnotations()[i])
                    : XJSONConverter.convertValue(method.getParameterTypes()[i], arguments[i], method.getParameterAnnotations()[i]);
            }
            Method served = ChatStandIn.class.getMethod(methodName, method.getParameterTypes());
            Object value;
            synchronized (fChats)
            {
                fChats.setCaller(session.fUser, agent);
                value = served.invoke(fChats, arguments);
            }
            response.put("returnStatus", "success");
            response.put("returnValue", value);
        }
        catch (Throwable ex)
        {
            Throwable cause = ex instanceof InvocationTargetException ? ex.getCause() : ex;
            response.put("returnStatus", "exception");
            response.put("returnValue", XExceptionUtils.getInfo(cause, false));
        }
        return response;
    }

    /**
     * The back channel: waits for the session's first push, then answers with every push queued
     * by then; 204 when none came.
     */
    private void poll(HttpExchange exchange, Session session, boolean xml) throws Exception
    {
        fPollTimes.add(System.currentTimeMillis());
        readAll(exchange.getRequestBody());
        List<XAPIPackage> pushes = new ArrayList<XAPIPackage>();
        XAPIPackage first = session.fPushes.poll(fPollWaitMS, TimeUnit.MILLISECONDS);
        if (fYieldMS != null)
        {
            exchange.getResponseHeaders().add("X-Welvatec-BCYield", String.valueOf(fYieldMS));
        }
        if (first == null)
        {
            send(exchange, 204, null, null);
            return;
        }
        pushes.add(first);
        session.fPushes.drainTo(pushes);
        String body = xml ? new XXMLSerializer().writeValue("messages", pushes).toString()
            : new XJSONSerializer().writeValue(pushes).toString();
        send(exchange, 200, (xml ? "text/xml" : "application/json") + "; charset=UTF-8", body.getBytes(XCharset.UTF_8));
    }

    /**
     * GET .../conversations/{id}/messages lists the conversation's chats as v1 messages; POST there
     * with a v1 message create info adds one and answers with it.
     */
    private void rest(HttpExchange exchange, String resource, Session session) throws Exception
    {
        String[] segments = resource.split("/");
        if (segments.length != 2 || !segments[1].equals("messages"))
        {
            send(exchange, 404, "text/plain", new byte[0]);
            return;
        }
        long conversationID = Long.parseLong(segments[0]);
        Object answer;
        synchronized (fChats)
        {
            if (exchange.getRequestMethod().equals("POST"))
            {
                Object info = XJSONDeserializer.deserialize(new String(readAll(exchange.getRequestBody()), XCharset.UTF_8), null);
                XV1MessageCreateInfo create = (XV1MessageCreateInfo) XJSONConverter.convertValue(XV1MessageCreateInfo.class, info, null);
                fChats.setCaller(session == null ? null : session.fUser, null);
                answer = fChats.createV1Message(conversationID, create, getHost() + fContext + REST_PATH);
            }
            else
            {
                answer = fChats.getV1Messages(conversationID, getHost() + fContext + REST_PATH);
            }
        }
        send(exchange, 200, "application/json; charset=UTF-8", XJSONSerializer.serializeToString(answer).getBytes(XCharset.UTF_8));
    }

    private static byte[] readAll(InputStream in) throws IOException
    {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n = in.read(buffer); n != -1; n = in.read(buffer))
        {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange exchange, int status, String contentType, byte[] body) throws IOException
    {
        if (contentType != null)
        {
            exchange.getResponseHeaders().set("Content-Type", contentType);
        }
        exchange.sendResponseHeaders(status, body == null ? -1 : body.length == 0 ? -1 : body.length);
        if (body != null && body.length > 0)
        {
            try (OutputStream out = exchange.getResponseBody())
            {
                out.write(body);
            }
        }
    }

    /** A request body as commons-fileupload reads it. */
    private static final class ExchangeContext implements RequestContext
    {
        private final HttpExchange fExchange;

        ExchangeContext(HttpExchange exchange)
        {
            fExchange = exchange;
        }

        @Override
        public String getCharacterEncoding()
        {
            return "UTF-8";
        }

        @Override
        public String getContentType()
        {
            return fExchange.getRequestHeaders().getFirst("Content-Type");
        }

        @Override
        @Deprecated
        public int getContentLength()
        {
            String length = fExchange.getRequestHeaders().getFirst("Content-Length");
            return length == null ? -1 : Integer.parseInt(length);
        }

        @Override
        public InputStream getInputStream()
        {
            return fExchange.getRequestBody();
        }
    }
}
