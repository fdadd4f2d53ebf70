/*
 * Carries binary streams outside the serialized text. Writing registers the stream as a part, and
 * reading ignores the element text and takes the next part from the iterator. As a result, stream
 * values and parts are paired by their order of appearance.
 */
package welvatec.core.serializer.types;

import java.util.Iterator;

import welvatec.core.api.XAPIInputStream;
import welvatec.core.exceptions.XRuntimeException;
import welvatec.core.serializer.XJSONSerializer;
import welvatec.core.serializer.XTypeAdapter;
import welvatec.core.serializer.XXMLSerializer;

public final class XXAPIInputStreamTypeAdapter extends XTypeAdapter
{
   @Override
   public String getXMLTypeName()
   {
      return "inputstream";
   }

   @Override
   public void writeXMLValue(XXMLSerializer xml, Object value)
   {
      xml.addPart((XAPIInputStream)value);
   }

   @Override
   public void writeJSONValue(XJSONSerializer json, Object value)
   {
      // The asterisk marks where the stream sits in the JSON, because its content travels as a
      // separate part.
      json.write("*");
      json.addPart((XAPIInputStream)value);
   }

   @Override
   public Object parseCharacters(Iterator<XAPIInputStream> parts, String value, int size)
   {
      try
      {
         return parts.next();
      }
      catch(Throwable ex)
      {
         // An exhausted iterator throws NoSuchElementException, which is reported here as too few
         // parts.
         throw new XRuntimeException("welvatec.serializer.NotEnoughParts", ex);
      }
   }
}
