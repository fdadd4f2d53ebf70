/*
 * Writes a Set as a size attribute plus one element child per member in XML, or as a JSON array,
 * and supplies an empty hash set for reading.
 */
package welvatec.core.serializer.types;

import java.util.Collection;
import java.util.Iterator;
import java.util.Set;

import welvatec.core.api.XAPIInputStream;
import welvatec.core.jaxp.XXMLAttributes;
import welvatec.core.serializer.XJSONSerializer;
import welvatec.core.serializer.XTypeAdapter;
import welvatec.core.serializer.XXMLSerializer;
import welvatec.core.utils.XCollections;

public final class XSetTypeAdapter extends XTypeAdapter
{
   @Override
   public String getXMLTypeName()
   {
      return "set";
   }

   @Override
   public void writeXMLAttributes(XXMLSerializer xml, Object value)
   {
      // getContainerSize reads this size back so that getContainerValue can presize the hash set.
      xml.writeAttribute("size", ((Set)value).size());
   }

   @Override
   public boolean isXMLValueEmpty(Object value)
   {
      return ((Set)value).isEmpty();
   }

   @Override
   public void writeXMLValue(XXMLSerializer xml, Object val)
   {
      xml.writeln().incrementTabs();
      // Members are written in the set's own iteration order, each on its own indented line.
      for(Object element : (Set)val)
      {
         xml.writeTabs();
         xml.writeElement(element);
      }
      xml.decrementTabs().writeTabs();
   }

   @Override
   public void writeJSONValue(XJSONSerializer json, Object value)
   {
      json.write("[");
      // Commas are written only between members, so an empty set writes [].
      boolean comma = false;
      for(Object element : (Collection)value)
      {
         if (comma)
            json.write(",");
         comma = true;
         json.writeValue(element);
      }
      json.write("]");
   }

   @Override
   public Object getContainerValue(XXMLAttributes attrs)
   {
      return XCollections.newHashSet(getContainerSize(attrs));
   }

   @Override
   public BaseParser getParser(String name, Iterator<XAPIInputStream> partsIterator)
   {
      return new CollectionParser(name, partsIterator);
   }

}
