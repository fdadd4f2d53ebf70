/*
 * Writes strings as encoded XML element text or as quoted JSON, and reads element text back
 * unchanged.
 */
package welvatec.core.serializer.types;

import java.util.Iterator;

import welvatec.core.api.XAPIInputStream;
import welvatec.core.serializer.XJSONSerializer;
import welvatec.core.serializer.XTypeAdapter;
import welvatec.core.serializer.XXMLSerializer;

public final class XStringTypeAdapter extends XTypeAdapter
{
   @Override
   public String getXMLTypeName()
   {
      return "string";
   }

   @Override
   public void writeXMLValue(XXMLSerializer xml, Object value)
   {
      xml.writeElementEncoded((String)value);
   }

   @Override
   public void writeJSONValue(XJSONSerializer json, Object value)
   {
      // The literal quotes are written around the writeJSON output and are not passed through
      // writeJSON.
      json.write("\"").writeJSON((String)value).write("\"");
   }

   @Override
   public Object parseCharacters(Iterator<XAPIInputStream> parts, String value, int size)
   {
      // The text is returned as it is; nothing here trims or converts it.
      return value;
   }

}
