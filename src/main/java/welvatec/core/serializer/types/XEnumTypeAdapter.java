/*
 * Serializes single enum constants. XML output stores the enum's mapped type name in a class
 * attribute, and JSON output writes the constant's toString between quotes. LocalParser resolves
 * the class when the element opens and the constant from the element text when it closes. An
 * unknown class name or an unknown constant name yields a null value and a debug-level log, not an
 * exception.
 */
package welvatec.core.serializer.types;

import java.util.Iterator;

import welvatec.core.api.XAPIInputStream;
import welvatec.core.exceptions.XRuntimeException;
import welvatec.core.jaxp.XXMLAttributes;
import welvatec.core.log.XLog;
import welvatec.core.serializer.XJSONSerializer;
import welvatec.core.serializer.XTypeAdapter;
import welvatec.core.serializer.XXMLSerializer;
import welvatec.core.utils.XClass;

/**
 * A type adapter for <code>enum</code> values.
 */
@SuppressWarnings("all")
public final class XEnumTypeAdapter extends XTypeAdapter {

    private static final XLog sLogger = XLog.getLogger();

    @Override
    public String getXMLTypeName() {
        return "enum";
    }

    @Override
    public void writeXMLAttributes(final XXMLSerializer xml, final Object value) {
        final Class<? extends Enum> enumClass = XClass.uncheckedCast((Class) null, value.getClass());
        xml.writeAttribute("class", mapEnumClassToEnumTypeName(enumClass));
    }

    @Override
    public void writeJSONValue(final XJSONSerializer json, final Object value) {
        json.write("\"").writeJSON(value.toString()).write("\"");
    }

    @Override
    public BaseParser getParser(final String name, final Iterator<XAPIInputStream> partsIterator) {
        return new LocalParser(name, partsIterator);
    }

    private static final class LocalParser extends BaseParser {
        public LocalParser(final String name, final Iterator<XAPIInputStream> partsIterator) {
            super(name, partsIterator);
        }

        /**
         * Set at the start tag and read at the end tag; null means the class name could not be
         * mapped.
         */
        private Class<? extends Enum> fEnumClass;

        @Override
        public void startElement(final String name, final XXMLAttributes attrs) {
            if (name.equals(fName)) {
                try {
                    fEnumClass = mapEnumTypeNameToEnumClass(attrs.getString("class"));
                } catch (final Throwable ex) {
                    if (sLogger.isDebugEnabled()) {
                        sLogger.debug("Could not find enum class ..");
                        sLogger.debug("-     Field: {0}", fName);
                        sLogger.debug("- Enum Type: {0}", attrs.getString("class"));
                        sLogger.debug("-   Message: {0}", ex.getMessage());
                    }
                    // Recording the failure as a null class makes endElement store null rather
                    // than throw.
                    fEnumClass = null;
                }
            } else
                throw new XRuntimeException("welvatec.serializer.UnknownStartElement", name);
        }

        @Override
        public void endElement(final String name) {
            if (name.equals(fName)) {
                try {
                    // The text is read at the end tag, once all characters have arrived. For
                    // example, text RED with a mapped class yields that class's RED constant
                    // through XClass.enumValueOf.
                    if (fEnumClass != null)
                        fValue = XClass.enumValueOf(fEnumClass, getCharacters());
                    else
                        fValue = null;
                } catch (final IllegalArgumentException ex) {
                    // Only IllegalArgumentException is caught, the kind Enum.valueOf throws for an
                    // unknown name; fEnumClass is non-null here because the null case never looks
                    // up a constant.
                    if (sLogger.isDebugEnabled()) {
                        sLogger.debug("Could not store enum value ..");
                        sLogger.debug("-      Field: {0}", fName);
                        sLogger.debug("- Enum Class: {0}", fEnumClass.getName());
                        sLogger.debug("-      Value: {0}", getCharacters());
                        sLogger.debug("-    Message: {0}", ex.getMessage());
                    }
                    fValue = null;
                }
                // Runs on the success and the null paths alike, so control always returns to the
                // enclosing parser.
                popParser();
            } else
                throw new XRuntimeException("welvatec.serializer.UnknownEndElement", name);
        }
    }
}
