/*
 * Serializes an API call package. In XML, the module name, method name, argument count and trace
 * ID become attributes, with one argument child per argument; in JSON they form an object with an
 * Arguments array. LocalParser reads the XML form by building the package from the root
 * attributes. It then parses each argument child with a pushed ValueParser and stores the results
 * in order.
 */
package welvatec.core.serializer.types;

import java.util.Iterator;

import welvatec.core.api.XAPIInputStream;
import welvatec.core.api.XAPIPackage;
import welvatec.core.exceptions.XRuntimeException;
import welvatec.core.jaxp.XXMLAttributes;
import welvatec.core.serializer.XJSONSerializer;
import welvatec.core.serializer.XTypeAdapter;
import welvatec.core.serializer.XXMLSerializer;

public final class XXAPIPackageTypeAdapter extends XTypeAdapter
{
   @Override
   public String getXMLTypeName()
   {
      return "request";
   }

   @Override
   public void writeXMLAttributes(XXMLSerializer xml, Object value)
   {
      XAPIPackage pkg = (XAPIPackage)value;
      xml.writeAttribute("moduleName", pkg.getModuleName());
      xml.writeAttribute("methodName", pkg.getMethodName());
      // LocalParser sizes its argument array from this nArguments attribute.
      xml.writeAttribute("nArguments", pkg.getNMethodArguments());
      xml.writeAttribute("traceID", pkg.getTraceID());
   }

   @Override
   public void writeXMLValue(XXMLSerializer xml, Object value)
   {
      XAPIPackage pkg = (XAPIPackage)value;
      xml.writeln();
      for(Object argument : pkg.getMethodArguments())
      {
         // Indentation is raised and lowered around each argument rather than around the whole
         // loop, which leaves the closing tabs at the outer level.
         xml.incrementTabs().writeTabs();
         xml.writeArgument(argument);
         xml.decrementTabs();
      }
      xml.writeTabs();
   }

   @Override
   public void writeJSONValue(XJSONSerializer json, Object value)
   {
      XAPIPackage pkg = (XAPIPackage)value;
      json.write("{");
      json.writeMapEntry("ModuleName", pkg.getModuleName(), false);
      json.writeMapEntry("MethodName", pkg.getMethodName(), true);
      // The comma, the Arguments key and the colon are written by hand because the value is a
      // bracketed list built one argument at a time below.
      json.write(",");
      json.writeValue("Arguments");
      json.write(":");
      json.write("[");
      boolean comma = false;
      for(Object argument : pkg.getMethodArguments())
      {
         if (comma)
            json.write(",");
         comma = true;
         json.writeValue(argument);
      }
      json.write("]");
      json.writeMapEntry("TraceID", pkg.getTraceID(), true);
      json.write("}");
   }

   @Override
   public BaseParser getParser(String name, Iterator<XAPIInputStream> partsIterator)
   {
      return new LocalParser(name, partsIterator);
   }

   public static class LocalParser extends BaseParser
   {
      /**
       * Array passed to the package through setMethodInfo; endElement fills it as each argument
       * element closes.
       */
      private Object[] fArguments;

      public LocalParser(String name, Iterator<XAPIInputStream> partsIterator)
      {
         super(name, partsIterator);
      }

      @Override
      public void startElement(String name, XXMLAttributes attrs)
      {
         if (name.equals(fName))
         {
            fValue = new XAPIPackage();
            String moduleName = attrs.getString("moduleName");
            String methodName = attrs.getString("methodName");
            // A missing nArguments counts as 0. Counts outside 0..16 are refused before any array
            // is allocated.
            int nArguments = attrs.getInt("nArguments", 0);
            String traceID = attrs.getString("traceID");
            if (nArguments < 0 || nArguments > 16)
               throw new XRuntimeException("welvatec.serializer.ProblemWithNArguments",nArguments);
            fArguments = new Object[nArguments];
            ((XAPIPackage) fValue).setMethodInfo(moduleName, methodName, fArguments, traceID, null);
         }
         else
            if (name.equals("argument"))
            {
               pushParser((fSubParser = new ValueParser(name, fPartsIterator)), name, attrs);
            }
            else
            {
               // Only argument children are accepted inside the package element.
               throw new XRuntimeException("welvatec.serializer.UnknownStartElement", name);
            }
      }

      /**
       * Next argument slot. Example: nArguments="2" allocates two slots, so the first argument
       * fills index 0 and the second fills index 1. A third argument would raise
       * ArrayIndexOutOfBoundsException.
       */
      private int fArgumentIndex;

      @Override
      public void endElement(String name)
      {
         if (name.equals(fName))
         {
            popParser();
         }
         else
            if (name.equals("argument"))
            {
               fArguments[fArgumentIndex++] = fSubParser.getValue();
            }
            else
            {
               throw new XRuntimeException("welvatec.serializer.UnknownEndElement", name);
            }
      }
   }
}
