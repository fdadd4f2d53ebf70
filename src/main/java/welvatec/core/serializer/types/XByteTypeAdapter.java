/*
 * Maps single byte values to the XML type name byte and parses element text with Byte.valueOf,
 * which throws NumberFormatException for text outside -128 to 127.
 */
package welvatec.core.serializer.types;

import java.util.Iterator;

import welvatec.core.api.XAPIInputStream;
import welvatec.core.serializer.XTypeAdapter;

/**
 * A type adapter for <code>byte</code> values.
 */
@SuppressWarnings("all")
public final class XByteTypeAdapter extends XTypeAdapter {

    @Override
    public String getXMLTypeName() {
        return "byte";
    }

    @Override
    public Object parseCharacters(final Iterator<XAPIInputStream> parts, final String string, final int length) {
        return Byte.valueOf(string);
    }
}
