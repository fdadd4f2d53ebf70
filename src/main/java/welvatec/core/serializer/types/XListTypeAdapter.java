/*
 * Serializes lists under the type name list, with a size attribute, one element per entry in XML
 * and a bracketed, comma-separated array in JSON. Reading starts from an ArrayList created by
 * getContainerValue and hands filling it to CollectionParser.
 */
package welvatec.core.serializer.types;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import welvatec.core.api.XAPIInputStream;
import welvatec.core.jaxp.XXMLAttributes;
import welvatec.core.serializer.XJSONSerializer;
import welvatec.core.serializer.XTypeAdapter;
import welvatec.core.serializer.XXMLSerializer;

public final class XListTypeAdapter extends XTypeAdapter
{
	@Override
	public String getXMLTypeName()
	{
		return "list";
	}
	
	@Override
	public void writeXMLAttributes(XXMLSerializer xml, Object value)
	{
		xml.writeAttribute("size", ((List<?>)value).size());
	}
	
	@Override
	public boolean isXMLValueEmpty(Object value)
	{
		// An empty list counts as an empty XML value.
		return ((List<?>)value).isEmpty();
	}
	
	@Override
	public void writeXMLValue(XXMLSerializer xml, Object value)
	{
		xml.writeln().incrementTabs();
		// Writes in the list's iteration order, one entry per indented line.
		for (Object element: (Collection<?>)value)
		{
			xml.writeTabs();
			xml.writeElement(element);
		}
		xml.decrementTabs().writeTabs();
	}
	
	@Override
	public void writeJSONValue(XJSONSerializer json, Object value)
	{
		if (value != null)
		{
			json.write("[");
			// A null list writes nothing; otherwise commas appear only between entries.
			boolean comma = false;
			for (Object element: (Collection<?>)value)
			{
				if (comma) json.write(",");
				comma = true;
				json.writeValue(element);
			}
			json.write("]");
		}
	}
	
	@Override
	public Object getContainerValue(XXMLAttributes attrs)
	{
		// The size is only the initial capacity, so the list starts empty and grows as entries are
		// added.
		return new ArrayList<>(getContainerSize(attrs));
	}
	
	@Override
	public BaseParser getParser(String name, Iterator<XAPIInputStream> partsIterator)
	{
		return new CollectionParser(name, partsIterator);
	}
}
