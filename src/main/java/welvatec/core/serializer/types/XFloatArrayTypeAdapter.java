/*
 * Converts float arrays to and from the serializer's XML and JSON forms under the type name
 * float[]. Writing records the length as a size attribute and emits one element per entry. Reading
 * allocates the array in getContainerValue, then ArrayParser fills it slot by slot as each
 * element's nested ValueParser finishes. The outer start tag must come before any element tag,
 * because that is where the array is created.
 */
package welvatec.core.serializer.types;

import java.util.Iterator;

import welvatec.core.api.XAPIInputStream;
import welvatec.core.exceptions.XRuntimeException;
import welvatec.core.jaxp.XXMLAttributes;
import welvatec.core.serializer.XJSONSerializer;
import welvatec.core.serializer.XTypeAdapter;
import welvatec.core.serializer.XXMLSerializer;

public final class XFloatArrayTypeAdapter extends XTypeAdapter
{
	@Override
	public String getXMLTypeName()
	{
		return "float[]";
	}
	
	@Override
	public void writeXMLAttributes(XXMLSerializer xml, Object value)
	{
		// The array length becomes the size attribute; getContainerValue later sizes the new array
		// through getContainerSize on the same attributes.
		xml.writeAttribute("size", ((float [])value).length);
	}
	
	@Override
	public void writeXMLValue(XXMLSerializer xml, Object value)
	{
		// Each entry goes on its own line one tab deeper, and the outer indent is restored and
		// written before returning.
		xml.writeln().incrementTabs();
		for (float element: (float[])value)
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
			// Commas go only between entries, so an empty array gives [] and {1.5f, 2f} gives [,
			// the first value, a comma, the second value and ].
			boolean comma = false;
			for (float element: (float[])value)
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
		return new float[getContainerSize(attrs)];
	}
	
	@Override
	public BaseParser getParser(String name, Iterator<XAPIInputStream> partsIterator)
	{
		return new ArrayParser(name, partsIterator);
	}
	
	private static class ArrayParser extends BaseParser
	{
		/**
		 * Next slot to fill. It rises by one for each closed element tag, so there must be no more
		 * element tags than the array's length.
		 */
		private int fIndex;
		
		public ArrayParser(String name, Iterator<XAPIInputStream> partsIterator)
		{
			super(name, partsIterator);
		}
		
		@Override
		public void startElement(String name, XXMLAttributes attrs)
		{
			if (name.equals(fName))
			{
				fType = mapTypeNameToTypeAdapter(attrs.getString("type"));
				fValue = fType.getContainerValue(attrs);
			}
			else
			if (name.equals("element"))
			{
				fSubParser = new ValueParser(name, fPartsIterator);
				pushParser(fSubParser, name, attrs);
			}
			else
				throw new XRuntimeException("welvatec.serializer.UnknownStartElement", name);
		}
		
		@Override
		public void endElement(String name)
		{
			if (name.equals(fName))
			{
				popParser();
			}
			else
			if (name.equals("element"))
				((float [])fValue)[fIndex++] = ((Float)fSubParser.getValue());
			else
				throw new XRuntimeException("welvatec.serializer.UnknownEndElement", name);
		}
	}
}
