/*
 * Serializes a TimeZone as its ID string, written bare in XML and quoted in JSON, and rebuilds it
 * through XTimeZone.valueOf.
 */
package welvatec.core.serializer.types;

import java.util.Iterator;
import java.util.TimeZone;

import welvatec.core.api.XAPIInputStream;
import welvatec.core.serializer.XJSONSerializer;
import welvatec.core.serializer.XTypeAdapter;
import welvatec.core.serializer.XXMLSerializer;
import welvatec.core.utils.XTimeZone;

public final class XTimeZoneTypeAdapter extends XTypeAdapter
{
	@Override
	public String getXMLTypeName()
   {
		return "timezone";
	}

	@Override
	public void writeXMLValue(XXMLSerializer xml, Object value)
   {
		// Only the ID is stored, for example "Europe/Berlin". No other state of the TimeZone
		// object is written.
		xml.write(((TimeZone)value).getID());
	}

   @Override
   public void writeJSONValue(XJSONSerializer json, Object value)
   {
      json.write("\"", ((TimeZone)value).getID(), "\"");
   }

   @Override
   public Object parseCharacters(Iterator<XAPIInputStream> parts, String value, int size)
   {
      return XTimeZone.valueOf(value);
   }

}
