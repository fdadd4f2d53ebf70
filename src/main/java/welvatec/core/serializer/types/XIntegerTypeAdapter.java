/*
 * Handles a single int, parsing its XML text with Integer.valueOf.
 */
package welvatec.core.serializer.types;

import java.util.Iterator;

import welvatec.core.api.XAPIInputStream;
import welvatec.core.serializer.XTypeAdapter;

public final class XIntegerTypeAdapter extends XTypeAdapter
{
	@Override
	public String getXMLTypeName()
	{
		return "int";
	}
	
	@Override
	public Object parseCharacters(Iterator<XAPIInputStream> parts, String value, int size)
	{
		// Non-numeric or out-of-range text throws NumberFormatException; parts and size are
		// ignored.
		return Integer.valueOf(value);
	}
}
