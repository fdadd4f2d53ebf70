/*
 * Checks that XXSL applies a caller's XResource as an XSLT template with parameters, reads that
 * template only once over two transformations, and fails with CouldNotAccessResource when the
 * template yields no stream. Template serves a fixed stylesheet string and counts reads. transform
 * builds a fresh XXSL for each call, so a single read across two calls means the compiled template
 * is kept beyond one XXSL instance.
 */
package welvatec.core.jaxp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;

import org.junit.Rule;
import org.junit.Test;

import welvatec.client.main.StartedLibrary;
import welvatec.core.exceptions.XRuntimeException;
import welvatec.core.resources.XResource;

public class XXSLTest
{
    @Rule
    public StartedLibrary fLibrary = new StartedLibrary();

    /** A caller's template, counting how often XXSL reads it. */
    private static final class Template extends XResource
    {
        private final String fXsl;
        /**
         * Incremented on each getResourceAsStream call, whether or not a stream is returned.
         */
        private int fReads;

        Template(String path, String xsl)
        {
            super(path);
            fXsl = xsl;
        }

        @Override
        public InputStream getResourceAsStream()
        {
            fReads++;
            // A null text gives a null stream, which the failing test relies on.
            return (fXsl == null) ? null : new ByteArrayInputStream(fXsl.getBytes(StandardCharsets.UTF_8));
        }
    }

    private static String transform(String xml, XResource template)
    {
        XXSL xsl = new XXSL();
        // Set on each new XXSL; the stylesheet puts this value before the comma and the name.
        xsl.setParameter("greeting", "Hello");
        StringWriter out = new StringWriter();
        xsl.transform(new XXML(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8))), template, out);
        return out.toString();
    }

    @Test
    public void transformsWithTheCallersTemplateAndServesItAgainFromTheCache()
    {
        Template template = new Template("/caller/greet.xsl",
                "<xsl:stylesheet version=\"1.0\" xmlns:xsl=\"http://www.w3.org/1999/XSL/Transform\">"
                + "<xsl:output method=\"text\"/><xsl:param name=\"greeting\"/>"
                + "<xsl:template match=\"/\"><xsl:value-of select=\"concat($greeting, ', ', /person/@name)\"/></xsl:template>"
                + "</xsl:stylesheet>");

        // Different input, same Template object: the outputs differ, yet the read count must stay
        // at one.
        assertEquals("Hello, Ada", transform("<person name=\"Ada\"/>", template));
        assertEquals("Hello, Bob", transform("<person name=\"Bob\"/>", template));
        assertEquals(1, template.fReads);
    }

    @Test
    public void aTemplateThatCannotBeReadFails()
    {
        try
        {
            transform("<person/>", new Template("/caller/missing.xsl", null));
            fail();
        }
        catch (XRuntimeException ex)
        {
            assertEquals("welvatec.jaxp.CouldNotAccessResource", ex.getResourceID());
        }
    }
}
