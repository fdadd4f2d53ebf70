/*
 * Serializes EnumSet values. XML output names the set's enum class in a class attribute and writes
 * each member as an element, while JSON output is a bracketed list of members. writeXMLAttributes
 * reads the enum class by reflection from a declared field found in the set's class hierarchy. On
 * input, EnumSetParser creates an empty EnumSet for the named class when the container opens and
 * adds each non-null element value as it closes.
 */
package welvatec.core.serializer.types;

import java.lang.reflect.Field;
import java.util.Collection;
import java.util.EnumSet;
import java.util.Iterator;
import java.util.Set;

import welvatec.core.api.XAPIInputStream;
import welvatec.core.exceptions.XRuntimeException;
import welvatec.core.jaxp.XXMLAttributes;
import welvatec.core.serializer.XJSONSerializer;
import welvatec.core.serializer.XTypeAdapter;
import welvatec.core.serializer.XXMLSerializer;
import welvatec.core.utils.XClass;
import welvatec.core.utils.XCollections;

/**
 * A type adapter for <code>EnumSet</code> values.
 */
@SuppressWarnings("all")
public final class XEnumSetTypeAdapter extends XTypeAdapter {

    @Override
    public String getXMLTypeName() {
        return "enumset";
    }

    @Override
    public void writeXMLAttributes(final XXMLSerializer xml, final Object value) {
        Class<? extends Enum> elementClass = null;
        Field elementType = null;

        try {
            // Walks from the runtime class up through each superclass, trying the field
            // elementType and then elementClass at every level. A missing field throws and is
            // swallowed so the search goes on upward, and the labeled break stops at the first
            // match.
            addEnumSetFields: for (Class temp = value.getClass(); temp != null; temp = temp.getSuperclass()) {
                try {
                    elementType = temp.getDeclaredField("elementType");
                } catch (final Throwable ex) {
                    try {
                        elementType = temp.getDeclaredField("elementClass");
                    } catch (final Throwable ex2) {}
                }
                if (elementType != null)
                    break addEnumSetFields;
            }
            if (elementType != null) {
                // Access must be forced because the field is declared on a library class; if that
                // or the read fails, the outer catch wraps it as ProblemFindingEnumSet.
                elementType.setAccessible(true);
                elementClass = XClass.uncheckedCast((Class) null, elementType.get(value));
            }
        } catch (final Throwable ex) {
            throw new XRuntimeException("welvatec.serializer.ProblemFindingEnumSet", value.getClass(), ex);
        }

        // Two distinct failures: no matching field anywhere in the hierarchy, or a field whose
        // value is null.
        if (elementType == null)
            throw new XRuntimeException("welvatec.serializer.CouldNotFindEnumSetType", value.getClass());
        if (elementClass == null)
            throw new XRuntimeException("welvatec.serializer.CouldNotFindEnumSetClass", value.getClass());

        // The attribute holds a mapped type name, not the raw class; EnumSetParser turns it back
        // into a class with mapEnumTypeNameToEnumClass.
        xml.writeAttribute("class", mapEnumClassToEnumTypeName(elementClass));
    }

    @Override
    public boolean isXMLValueEmpty(final Object value) {
        return ((EnumSet) value).isEmpty();
    }

    @Override
    public void writeXMLValue(final XXMLSerializer xml, final Object val) {
        xml.writeln().incrementTabs();
        // An EnumSet iterates in the declaration order of its constants, so the element order is
        // stable between writes.
        for (final Object element : (Set) val) {
            xml.writeTabs();
            xml.writeElement(element);
        }
        xml.decrementTabs().writeTabs();
    }

    @Override
    public void writeJSONValue(final XJSONSerializer json, final Object value) {
        // A null set writes nothing; otherwise members are separated by commas, with none before
        // the first.
        if (value != null) {
            boolean comma = false;
            json.write("[");
            for (final Object element : (Collection) value) {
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
        // EnumSetParser does not call this; it builds its EnumSet straight from the class
        // attribute.
        return XCollections.newHashSet(getContainerSize(attrs));
    }

    @Override
    public BaseParser getParser(final String name, final Iterator<XAPIInputStream> partsIterator) {
        return new EnumSetParser(name, partsIterator);
    }

    private static final class EnumSetParser extends BaseParser {
        public EnumSetParser(final String name, final Iterator<XAPIInputStream> partsIterator) {
            super(name, partsIterator);
        }

        @Override
        public void startElement(final String name, final XXMLAttributes attrs) {
            if (name.equals(fName))
                try {
                    // The set starts empty for the mapped class; a failure to map the name or to
                    // create the set is wrapped as CouldNotCreateEnum.
                    fValue = XClass.enumSetNoneOf(mapEnumTypeNameToEnumClass(attrs.getString("class")));
                } catch (final Throwable ex) {
                    throw new XRuntimeException("welvatec.serializer.CouldNotCreateEnum", ex);
                }
            else if (name.equals("element")) {
                pushParser(fSubParser = new ValueParser(name, fPartsIterator), name, attrs);
            } else
                throw new XRuntimeException("welvatec.serializer.UnknownStartElement", name);
        }

        @Override
        public void endElement(final String name) {
            if (name.equals(fName))
                popParser();
            else if (name.equals("element")) {
                final Object value = fSubParser.getValue();
                // Null values are skipped, since EnumSet.add rejects null with
                // NullPointerException.
                if (value != null)
                    XClass.uncheckedCast((Set) null, fValue).add(value);
            } else
                throw new XRuntimeException("welvatec.serializer.UnknownEndElement", name);
        }
    }
}
