/*
 * Checks XMimeTypes.getMimeType once the StartedLibrary rule has started the library: the type
 * comes from the last extension in any case, and unknown or missing extensions give octet-stream.
 */
package welvatec.core.mimetypes;

import static org.junit.Assert.assertEquals;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;

import welvatec.client.main.StartedLibrary;

public class XMimeTypesTest
{
    @Rule
    public StartedLibrary fLibrary = new StartedLibrary();

    @Test
    public void answersTheTypeByTheLastExtensionInAnyCase()
    {
        assertEquals("application/pdf", XMimeTypes.getMimeType("Report.PDF"));
        assertEquals("application/gzip", XMimeTypes.getMimeType("backup.tar.gz"));
        // The dot in the folder name is not used; only the file's own name decides the type.
        assertEquals("image/jpeg", XMimeTypes.getMimeType(new File("photos.2024/beach.jpg")));
    }

    @Test
    public void fallsBackToOctetStream()
    {
        assertEquals("application/octet-stream", XMimeTypes.getMimeType("data.xyz"));
        assertEquals("application/octet-stream", XMimeTypes.getMimeType("README"));
    }
}
