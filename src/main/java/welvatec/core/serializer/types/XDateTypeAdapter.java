/*
 * Writes Date values to XML as text in the pattern held by sDatePattern and to JSON as
 * milliseconds from getTime. It parses XML text back with the same pattern.
 */
package welvatec.core.serializer.types;

import java.util.Date;
import java.util.Iterator;

import welvatec.core.api.XAPIInputStream;
import welvatec.core.exceptions.XRuntimeException;
import welvatec.core.serializer.XJSONSerializer;
import welvatec.core.serializer.XTypeAdapter;
import welvatec.core.serializer.XXMLSerializer;
import welvatec.core.utils.XDate;

/**
 * A type adapter for <code>java.util.Date</code> values.
 */
@SuppressWarnings("all")
public final class XDateTypeAdapter extends XTypeAdapter {

    @Override
    public String getXMLTypeName() {
        return "date";
    }

    /**
     * Millisecond precision with a literal T and Z; writing and parsing share this one pattern so
     * XML round trips match.
     */
    private static final String sDatePattern = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'";

    @Override
    public void writeXMLValue(final XXMLSerializer xml, final Object value) {
        xml.write(XDate.format(sDatePattern, (Date) value));
    }

    @Override
    public void writeJSONValue(final XJSONSerializer json, final Object value) {
        json.writeValue(((Date) value).getTime());
    }

    @Override
    public Object parseCharacters(final Iterator<XAPIInputStream> parts, final String string, final int length) {
        try {
            return XDate.parse(sDatePattern, string);
        } catch (final Throwable ex) {
            // Any failure from XDate.parse is rethrown with the text that could not be parsed.
            throw new XRuntimeException("welvatec.serializer.CouldNotParseDate", string, ex);
        }
    }
}
