/*
 * Stands for null values: the XML value always counts as empty, JSON gets the literal null, and
 * reading returns null whatever the text is.
 */
package welvatec.core.serializer.types;

import java.util.Iterator;

import welvatec.core.api.XAPIInputStream;
import welvatec.core.serializer.XJSONSerializer;
import welvatec.core.serializer.XTypeAdapter;

public final class XNullTypeAdapter extends XTypeAdapter
{
	@Override
	public String getXMLTypeName()
	{
		return "null";
	}
	
	@Override
	public boolean isXMLValueEmpty(Object value)
	{
		// Always true, since a null value has no content to write.
		return true;
	}
	
	@Override
	public void writeJSONValue(XJSONSerializer json, Object value)
	{
		json.write("null");
	}
	
	@Override
	public Object parseCharacters(Iterator<XAPIInputStream> parts, String value, int size)
	{
		return null;
	}
}
