/*
 * Runs the library inside Jetty. A web app at "/app" has a context listener that starts the
 * library with initWebApp and shuts it down when the context is destroyed. The server binds to a
 * free loopback port, and the test checks that the library picked up the container's temp
 * directory and server info. It then posts a multipart upload, which the servlet parses with
 * XMultipartManager and echoes back. A separate test checks that initWebApp without a servlet
 * context fails with its own resource ID.
 */
package welvatec.client.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import javax.servlet.ServletContextEvent;
import javax.servlet.ServletContextListener;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.mime.MultipartEntityBuilder;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClients;
import org.apache.http.util.EntityUtils;
import org.eclipse.jetty.server.NetworkConnector;
import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.servlet.ServletHolder;
import org.eclipse.jetty.webapp.WebAppContext;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import welvatec.core.build.XBuild;
import welvatec.core.exceptions.XRuntimeException;
import welvatec.core.io.XFile;
import welvatec.core.multipart.XMultipartManager;
import welvatec.core.multipart.XMultipartRequest;

/**
 * The library started by a web application in a real servlet container, Jetty.
 */
public class XClientMainWebAppTest
{
    @Rule
    public TemporaryFolder fFolder = new TemporaryFolder();

    /** Starts the library with the web application and stops it with it. */
    public static final class Starter implements ServletContextListener
    {
        @Override
        public void contextInitialized(ServletContextEvent event)
        {
            try
            {
                XClientMain.initWebApp(event.getServletContext(), "webapp");
            }
            catch (Exception ex)
            {
                // contextInitialized cannot throw checked exceptions, so a failed start is wrapped
                // in an unchecked one.
                throw new IllegalStateException(ex);
            }
        }

        @Override
        public void contextDestroyed(ServletContextEvent event)
        {
            // This runs when server.stop() in the test's finally block destroys the context.
            XClientMain.shutdown();
        }
    }

    /** Answers with the upload's field and the text of its file. */
    public static final class UploadServlet extends HttpServlet
    {
        private static final long serialVersionUID = 1L;

        @Override
        protected void doPost(HttpServletRequest request, HttpServletResponse response) throws IOException
        {
            // The parsed upload is closed in the finally block, so this also happens when writing
            // the answer throws.
            XMultipartRequest upload = XMultipartManager.getInstance().parseRequest(request);
            try
            {
                response.setContentType("text/plain; charset=UTF-8");
                // The answer joins title, file name and file text with "|", for example
                // "Notes|notes.txt|first line\nsecond line".
                response.getWriter().print(upload.getParameterString("title") + "|"
                        + upload.getParameterFile("file").getFileName() + "|"
                        + new String(upload.getParameterFile("file").getBytes(), StandardCharsets.UTF_8));
            }
            finally
            {
                upload.close();
            }
        }
    }

    @Test
    public void startsInAWebAppAndReadsAMultipartUpload() throws Exception
    {
        File tempDir = fFolder.newFolder("container-temp");
        WebAppContext webApp = new WebAppContext();
        webApp.setContextPath("/app");
        webApp.setResourceBase(fFolder.newFolder("webapp").getPath());
        // A temp directory of its own lets the test check that the library uses the container's
        // temp directory.
        webApp.setTempDirectory(tempDir);
        webApp.addEventListener(new Starter());
        webApp.addServlet(new ServletHolder(new UploadServlet()), "/upload");
        // Port 0 lets the system pick a free port; it is read back from the first connector once
        // the server has started.
        Server server = new Server(new InetSocketAddress("127.0.0.1", 0));
        server.setHandler(webApp);
        server.start();
        try
        {
            // Canonical files are compared so that relative or linked forms of the same path still
            // match.
            assertEquals(tempDir.getCanonicalFile(), XFile.getTempDir());
            assertTrue(XBuild.getApplicationServerInfo().startsWith("jetty/9.4"));

            // The actual port is known only after start, so the URL is built here.
            int port = ((NetworkConnector) server.getConnectors()[0]).getLocalPort();
            HttpPost post = new HttpPost("http://127.0.0.1:" + port + "/app/upload");
            post.setEntity(MultipartEntityBuilder.create()
                    .addTextBody("title", "Notes")
                    .addBinaryBody("file", "first line\nsecond line".getBytes(StandardCharsets.UTF_8),
                            ContentType.TEXT_PLAIN, "notes.txt")
                    .build());
            try (CloseableHttpClient client = HttpClients.createDefault())
            {
                // The response handler reads the whole body as a string, and try-with-resources
                // closes the client.
                String answer = client.execute(post, response -> EntityUtils.toString(response.getEntity()));
                assertEquals("Notes|notes.txt|first line\nsecond line", answer);
            }
        }
        finally
        {
            // Stopping the server destroys the web app's context, which shuts the library down
            // through the Starter.
            server.stop();
        }
    }

    @Test
    public void webAppStartNeedsAServletContext() throws Exception
    {
        try
        {
            // A null context is rejected with the NoServletContextSpecified resource ID, checked
            // below.
            XClientMain.initWebApp(null, "webapp");
            fail();
        }
        catch (XRuntimeException ex)
        {
            assertEquals("welvatec.client.main.NoServletContextSpecified", ex.getResourceID());
        }
    }
}
