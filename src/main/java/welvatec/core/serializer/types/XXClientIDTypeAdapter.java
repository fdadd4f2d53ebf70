/*
 * Writes a client ID in JSON as its bare toString text and parses it back with XClientID.valueOf.
 */
package welvatec.core.serializer.types;

import java.util.Iterator;

import welvatec.core.api.XAPIInputStream;
import welvatec.core.id.XClientID;
import welvatec.core.serializer.XJSONSerializer;
import welvatec.core.serializer.XTypeAdapter;

public final class XXClientIDTypeAdapter extends XTypeAdapter
{
	@Override
	public String getXMLTypeName()
   {
		return "clientid";
	}

   @Override
   public void writeJSONValue(XJSONSerializer json, Object value)
   {
      // No quotes are added, so the JSON output is exactly the ID's toString form.
      json.write(value.toString());
   }

   @Override
   public Object parseCharacters(Iterator<XAPIInputStream> parts, String value, int size)
   {
      return XClientID.valueOf(value);
   }
}
