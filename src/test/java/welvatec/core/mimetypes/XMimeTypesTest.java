package welvatec.core.mimetypes;

import static org.junit.Assert.assertEquals;

import java.io.File;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import welvatec.client.main.XClientMain;

public class XMimeTypesTest
{
    @Rule
    public TemporaryFolder fFolder = new TemporaryFolder();

    @Before
    public void start() throws Exception
    {
        XClientMain.initApp(fFolder.getRoot());
    }

    @After
    public void shutdown()
    {
        XClientMain.shutdown();
    }

    @Test
    public void answersTheTypeByTheLastExtensionInAnyCase()
    {
        assertEquals("application/pdf", XMimeTypes.getMimeType("Report.PDF"));
        assertEquals("application/gzip", XMimeTypes.getMimeType("backup.tar.gz"));
        assertEquals("image/jpeg", XMimeTypes.getMimeType(new File("photos.2024/beach.jpg")));
    }

    @Test
    public void fallsBackToOctetStream()
    {
        assertEquals("application/octet-stream", XMimeTypes.getMimeType("data.xyz"));
        assertEquals("application/octet-stream", XMimeTypes.getMimeType("README"));
    }
}
