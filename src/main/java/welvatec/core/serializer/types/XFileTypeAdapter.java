/*
 * Serializes File values as their path text: XML output uses writeElementEncoded and JSON output
 * uses writeValue. Parsing builds a new File from the element text. File.toString returns the path
 * as given, so a relative path stays relative after the round trip.
 */
package welvatec.core.serializer.types;

import java.io.File;
import java.util.Iterator;

import welvatec.core.api.XAPIInputStream;
import welvatec.core.serializer.XJSONSerializer;
import welvatec.core.serializer.XTypeAdapter;
import welvatec.core.serializer.XXMLSerializer;

/**
 * A type adapter for <code>java.io.File</code> values.
 */
@SuppressWarnings("all")
public final class XFileTypeAdapter extends XTypeAdapter {

    @Override
    public String getXMLTypeName() {
        return "file";
    }

    @Override
    public void writeXMLValue(final XXMLSerializer xml, final Object value) {
        xml.writeElementEncoded(value.toString());
    }

    @Override
    public void writeJSONValue(final XJSONSerializer json, final Object value) {
        json.writeValue(value.toString());
    }

    @Override
    public Object parseCharacters(final Iterator<XAPIInputStream> parts, final String string, final int length) {
        return new File(string);
    }
}
