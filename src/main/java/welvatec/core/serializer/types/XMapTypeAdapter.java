/*
 * Serializes maps under the type name map. XML writes a size attribute and hands each entry to
 * writeMapEntry, and JSON writes the entries between braces. Reading starts from a hash map sized
 * by getContainerSize. MapParser walks the entries and calls LocalParser.setEntry to store each
 * key and value.
 */
package welvatec.core.serializer.types;

import java.util.Iterator;
import java.util.Map;

import welvatec.core.api.XAPIInputStream;
import welvatec.core.jaxp.XXMLAttributes;
import welvatec.core.serializer.XJSONSerializer;
import welvatec.core.serializer.XTypeAdapter;
import welvatec.core.serializer.XXMLSerializer;
import welvatec.core.utils.XClass;
import welvatec.core.utils.XCollections;

public final class XMapTypeAdapter extends XTypeAdapter
{
	@Override
	public String getXMLTypeName()
	{
		return "map";
	}
	
	@Override
	public void writeXMLAttributes(XXMLSerializer xml, Object value)
	{
		xml.writeAttribute("size", ((Map<?, ?>)value).size());
	}
	
	@Override
	public boolean isXMLValueEmpty(Object value)
	{
		// An empty map counts as an empty XML value.
		return ((Map<?, ?>)value).isEmpty();
	}
	
	@Override
	public void writeXMLValue(XXMLSerializer xml, Object value)
	{
		// Entries are written by writeMapEntry in the map's iteration order, so no tab change is
		// made here.
		Map<Object, Object> map = XClass.uncheckedCast((Map)null, value);
		xml.writeln();
		for (Map.Entry<Object, Object> entry: map.entrySet())
			xml.writeMapEntry(entry.getKey(), entry.getValue());
		xml.writeTabs();
	}
	
	@Override
	public void writeJSONValue(XJSONSerializer json, Object value)
	{
		Map<Object, Object> map = XClass.uncheckedCast((Map)null, value);
		// writeMapEntry returns the updated comma flag, which is passed to the next entry so a
		// comma appears only between entries; the value must be a non-null Map.
		boolean comma = false;
		json.write("{");
		for (Map.Entry<Object, Object> entry: map.entrySet())
			comma = json.writeMapEntry(entry.getKey(), entry.getValue(), comma);
		json.write("}");
	}
	
	@Override
	public Object getContainerValue(XXMLAttributes attrs)
	{
		return XCollections.newHashMap(getContainerSize(attrs));
	}
	
	@Override
	public BaseParser getParser(String name, Iterator<XAPIInputStream> partsIterator)
	{
		return new LocalParser(name, partsIterator);
	}
	
	private static class LocalParser extends MapParser
	{
		public LocalParser(String name, Iterator<XAPIInputStream> partsIterator)
		{
			super(name, partsIterator);
		}
		
		@Override
		protected void setEntry(Object map, Object key, Object value)
		{
			// Uses Map.put, so a repeated key keeps only the last value read.
			XClass.uncheckedCast((Map)null, map).put(key, value);
		}
	}
}
