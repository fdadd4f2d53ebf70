/*
 * Writes a locale as its toString text, in quotes for JSON, and reads it back with
 * XLocale.valueOf.
 */
package welvatec.core.serializer.types;

import java.util.Iterator;

import welvatec.core.api.XAPIInputStream;
import welvatec.core.serializer.XJSONSerializer;
import welvatec.core.serializer.XTypeAdapter;
import welvatec.core.serializer.XXMLSerializer;
import welvatec.core.utils.XLocale;

public final class XLocaleTypeAdapter extends XTypeAdapter
{
	@Override
	public String getXMLTypeName()
	{
		return "locale";
	}
	
	@Override
	public void writeXMLValue(XXMLSerializer xml, Object value)
	{
		xml.write(value.toString());
	}
	
	@Override
	public void writeJSONValue(XJSONSerializer json, Object value)
	{
		// The three pieces are written in order, giving the locale text as a JSON string.
		json.write("\"", value.toString(), "\"");
	}
	
	@Override
	public Object parseCharacters(Iterator<XAPIInputStream> parts, String value, int size)
	{
		// Only the text is used; parts and size are ignored.
		return XLocale.valueOf(value);
	}
}
