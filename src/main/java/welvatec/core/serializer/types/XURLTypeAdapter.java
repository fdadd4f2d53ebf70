/*
 * Serializes a URL as its toString text in both XML and JSON, and parses it back with the URL
 * constructor.
 */
package welvatec.core.serializer.types;

import java.net.URL;
import java.util.Iterator;

import welvatec.core.api.XAPIInputStream;
import welvatec.core.exceptions.XRuntimeException;
import welvatec.core.serializer.XJSONSerializer;
import welvatec.core.serializer.XTypeAdapter;
import welvatec.core.serializer.XXMLSerializer;

public final class XURLTypeAdapter extends XTypeAdapter
{
	@Override
	public String getXMLTypeName()
   {
		return "url";
	}

	@Override
	public void writeXMLValue(XXMLSerializer xml, Object value)
   {
		xml.writeElementEncoded(value.toString());
	}

   @Override
   public void writeJSONValue(XJSONSerializer json, Object value)
   {
      json.writeValue(value.toString());
   }

   @Override
   public Object parseCharacters(Iterator<XAPIInputStream> parts, String value, int size)
   {
      try
      {
         // The constructor throws MalformedURLException for text it cannot parse as a URL.
         return new URL(value);
      }
      catch(Throwable ex)
      {
         // The failure is rethrown with the offending text, so the bad value shows up in the
         // error.
         throw new XRuntimeException("welvatec.serializer.CouldNotParseURL", value, ex);
      }
   }
}
