/*
 * Serializes JMX CompositeDataSupport values as maps under the XML type name map. XML and JSON
 * output write one map entry per item name of the value's composite type, the JSON form inside
 * braces. Reading back yields a plain hash map, not a CompositeDataSupport: getContainerValue
 * allocates it from the size attribute, and LocalParser, a MapParser, puts each parsed key and
 * value into it.
 */
package welvatec.core.serializer.types;

import java.util.Iterator;
import java.util.Map;

import javax.management.openmbean.CompositeDataSupport;

import welvatec.core.api.XAPIInputStream;
import welvatec.core.jaxp.XXMLAttributes;
import welvatec.core.serializer.XJSONSerializer;
import welvatec.core.serializer.XTypeAdapter;
import welvatec.core.serializer.XXMLSerializer;
import welvatec.core.utils.XClass;
import welvatec.core.utils.XCollections;

@SuppressWarnings("all")
public final class XCompositeDataSupportTypeAdapter extends XTypeAdapter {

    @Override
    public String getXMLTypeName() {
        return "map";
    }

    @Override
    public void writeXMLAttributes(final XXMLSerializer xml, final Object map) {
        // The item-name count matches the number of entries writeXMLValue writes, so a reader can
        // size its map before parsing.
        xml.writeAttribute("size", ((CompositeDataSupport) map).getCompositeType().keySet().size());
    }

    @Override
    public boolean isXMLValueEmpty(final Object value) {
        // A composite type without item names leaves nothing to write.
        return ((CompositeDataSupport) value).getCompositeType().keySet().size() == 0;
    }

    @Override
    public void writeXMLValue(final XXMLSerializer xml, final Object val) {
        final CompositeDataSupport cds = (CompositeDataSupport) val;
        for (final String key : cds.getCompositeType().keySet())
            xml.writeMapEntry(key, cds.get(key));
        xml.writeTabs();
    }

    @Override
    public void writeJSONValue(final XJSONSerializer json, final Object val) {
        final CompositeDataSupport cds = (CompositeDataSupport) val;
        boolean comma = false;
        json.write("{");
        for (final String key : cds.getCompositeType().keySet())
            comma = json.writeMapEntry(key, cds.get(key), comma);
        json.write("}");
    }

    @Override
    public Object getContainerValue(final XXMLAttributes attrs) {
        return XCollections.newHashMap(getContainerSize(attrs));
    }

    @Override
    public BaseParser getParser(final String name, final Iterator<XAPIInputStream> partsIterator) {
        return new LocalParser(name, partsIterator);
    }

    private static class LocalParser extends MapParser {
        public LocalParser(final String name, final Iterator<XAPIInputStream> partsIterator) {
            super(name, partsIterator);
        }

        @Override
        protected void setEntry(final Object map, final Object key, final Object value) {
            // Map.put means a repeated key keeps only its last value.
            XClass.uncheckedCast((Map) null, map).put(key, value);
        }
    }
}
