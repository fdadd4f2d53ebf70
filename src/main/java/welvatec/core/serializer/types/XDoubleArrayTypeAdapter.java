/*
 * Serializes double arrays to XML and JSON and rebuilds them from XML. XML output writes the
 * length as a size attribute and each entry as an element one indent level down. JSON output is a
 * comma-separated list in brackets. ArrayParser allocates the array when the container opens and
 * fills it in order as each element closes.
 */
package welvatec.core.serializer.types;

import java.util.Iterator;

import welvatec.core.api.XAPIInputStream;
import welvatec.core.exceptions.XRuntimeException;
import welvatec.core.jaxp.XXMLAttributes;
import welvatec.core.serializer.XJSONSerializer;
import welvatec.core.serializer.XTypeAdapter;
import welvatec.core.serializer.XXMLSerializer;

/**
 * A type adapter for arrays of <code>double</code> values.
 */
@SuppressWarnings("all")
public final class XDoubleArrayTypeAdapter extends XTypeAdapter {

    @Override
    public String getXMLTypeName() {
        return "double[]";
    }

    @Override
    public void writeXMLAttributes(final XXMLSerializer xml, final Object value) {
        // Written first so reading can allocate the exact array before elements arrive;
        // getContainerValue reads it back through getContainerSize.
        xml.writeAttribute("size", ((double[]) value).length);
    }

    @Override
    public void writeXMLValue(final XXMLSerializer xml, final Object value) {
        // One entry per line, one tab deeper; the closing tabs realign with the enclosing level.
        xml.writeln().incrementTabs();
        for (final double element : ((double[]) value)) {
            xml.writeTabs();
            xml.writeElement(element);
        }
        xml.decrementTabs().writeTabs();
    }

    @Override
    public void writeJSONValue(final XJSONSerializer json, final Object value) {
        if (value != null) {
            // Null produces no output. A separator goes before every entry except the first: {1.5,
            // 2.0} becomes [1.5,2.0].
            boolean comma = false;
            json.write("[");
            for (final double element : ((double[]) value)) {
                if (comma)
                    json.write(",");
                comma = true;
                json.writeValue(element);
            }
            json.write("]");
        }
    }

    @Override
    public Object getContainerValue(final XXMLAttributes attrs) {
        return new double[getContainerSize(attrs)];
    }

    @Override
    public BaseParser getParser(final String name, final Iterator<XAPIInputStream> partsIterator) {
        return new ArrayParser(name, partsIterator);
    }

    private static class ArrayParser extends BaseParser {
        public ArrayParser(final String name, final Iterator<XAPIInputStream> partsIterator) {
            super(name, partsIterator);
        }

        /**
         * Position of the next entry; it only grows, and one more element than the size attribute
         * allowed would throw ArrayIndexOutOfBoundsException.
         */
        private int fIndex;

        @Override
        public void startElement(final String name, final XXMLAttributes attrs) {
            if (name.equals(fName)) {
                // The container's type attribute picks the adapter that allocates fValue before
                // any element is read.
                fType = mapTypeNameToTypeAdapter(attrs.getString("type"));
                fValue = fType.getContainerValue(attrs);
            } else if (name.equals("element")) {
                // Kept in fSubParser so endElement can collect the parsed value.
                pushParser(fSubParser = new ValueParser(name, fPartsIterator), name, attrs);
            } else
                throw new XRuntimeException("welvatec.serializer.UnknownStartElement", name);
        }

        @Override
        public void endElement(final String name) {
            // The element's value must be a Double, and a null value fails on unboxing with
            // NullPointerException; the container's end tag pops back to the enclosing parser.
            if (name.equals(fName))
                popParser();
            else if (name.equals("element"))
                ((double[]) fValue)[fIndex++] = (Double) fSubParser.getValue();
            else
                throw new XRuntimeException("welvatec.serializer.UnknownEndElement", name);
        }
    }
}
