/*
 * Maps single boolean values to the XML type name boolean and reads them back with
 * Boolean.valueOf, which gives true only for "true" in any letter case.
 */
package welvatec.core.serializer.types;

import java.util.Iterator;

import welvatec.core.api.XAPIInputStream;
import welvatec.core.serializer.XTypeAdapter;

/**
 * A type adapter for <code>boolean</code> values.
 */
@SuppressWarnings("all")
public final class XBooleanTypeAdapter extends XTypeAdapter {

    @Override
    public String getXMLTypeName() {
        return "boolean";
    }

    @Override
    public Object parseCharacters(final Iterator<XAPIInputStream> parts, final String string, final int length) {
        return Boolean.valueOf(string);
    }
}
