/*
 * Checks XXML parsing, XPath queries and evaluation, date reading with the default format, adding
 * an element and writing back to a stream, and that an inline DOCTYPE is refused unless the
 * constructor's second argument allows it. The StartedLibrary rule runs the library around each
 * test.
 */
package welvatec.core.jaxp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Calendar;
import java.util.TimeZone;

import org.junit.Rule;
import org.junit.Test;

import welvatec.client.main.StartedLibrary;
import welvatec.core.exceptions.XRuntimeException;

public class XXMLTest
{
    @Rule
    public StartedLibrary fLibrary = new StartedLibrary();

    private static InputStream stream(String xml)
    {
        return new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8));
    }

    @Test
    public void parsesQueriesByXPathAndWritesBack()
    {
        XXML xml = new XXML(stream("<order id=\"7\"><item qty=\"2\">pen</item><item qty=\"3\">ink</item>"
                + "<placed>3/14/2024 9:30:0</placed></order>"));

        // Elements come back in document order, so index 1 is the second item.
        XXML.Element[] items = xml.xpath("/order/item");
        assertEquals(2, items.length);
        assertEquals("ink", items[1].getValueString());
        // Sum of the qty attributes, 2 + 3 = 5.
        assertEquals(5.0, xml.xevalDouble("sum(/order/item/@qty)"), 0.0);

        // The shipped default date format reads the date.
        Calendar placed = Calendar.getInstance(TimeZone.getDefault());
        // clear() also zeroes the milliseconds, so the expected Date can match the parsed one
        // exactly.
        placed.clear();
        placed.set(2024, Calendar.MARCH, 14, 9, 30, 0);
        // Parsed in the default time zone, the same zone the expected calendar uses.
        assertEquals(placed.getTime(), xml.xpath("/order/placed")[0].getValueDate());

        // Appended after the two items, so after the round trip /order/item[3] is 'cap', and the
        // id attribute must survive too.
        xml.getDocumentElement().addElement("item", "cap");
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        xml.toStream(out);
        XXML back = new XXML(new ByteArrayInputStream(out.toByteArray()));
        assertEquals("7", back.xevalString("/order/@id"));
        assertEquals("cap", back.xevalString("/order/item[3]"));
    }

    @Test
    public void refusesADoctypeUnlessTheCallerAllowsIt()
    {
        // The internal subset defines an entity; the default parser must reject the document,
        // while with the flag the entity expands in the text.
        String xml = "<!DOCTYPE note [<!ENTITY who \"you\">]><note>&who;</note>";
        try
        {
            new XXML(stream(xml));
            fail();
        }
        catch (XRuntimeException ex)
        {
            assertEquals("welvatec.jaxp.CouldNotParseInputDocument", ex.getResourceID());
            // The parser's own message names DOCTYPE and is wrapped as the cause of the
            // XRuntimeException.
            assertTrue(ex.getCause().getMessage().contains("DOCTYPE"));
        }

        // The second argument allows the DOCTYPE, so the entity reference resolves to its text.
        assertEquals("you", new XXML(stream(xml), true).xevalString("/note"));
    }
}
