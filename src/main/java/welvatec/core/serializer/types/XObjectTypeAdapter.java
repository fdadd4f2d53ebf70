/*
 * Serializes an arbitrary object by reflection and rebuilds it from XML. Writing walks the class
 * hierarchy from the topmost superclass down and writes each field as an XML child or a JSON map
 * entry. Null fields are skipped, and so are false, 0 and 0L primitives unless the serializer is
 * set to write default values. Reading creates the instance from the class named in the element's
 * attributes. ObjectParser then pushes a value parser for each child element and stores that
 * parser's result into the matching field when the element ends.
 */
package welvatec.core.serializer.types;

import java.lang.reflect.Field;
import java.util.Iterator;

import welvatec.core.api.XAPIInputStream;
import welvatec.core.exceptions.XRuntimeException;
import welvatec.core.jaxp.XXMLAttributes;
import welvatec.core.log.XLog;
import welvatec.core.serializer.XJSONSerializer;
import welvatec.core.serializer.XTypeAdapter;
import welvatec.core.serializer.XXMLSerializer;
import welvatec.core.utils.XField;

public class XObjectTypeAdapter extends XTypeAdapter
{
   private static final XLog sLogger = XLog.getLogger();

	@Override
	public String getXMLTypeName()
   {
		return "object";
	}

	@Override
	public void writeXMLAttributes(XXMLSerializer xml, Object value)
   {
		// getContainerValue reads this class attribute back to choose the class it instantiates.
		xml.writeAttribute("class", mapObjectClassToObjectTypeName(value.getClass()));
	}

	@Override
	public void writeXMLValue(XXMLSerializer xml, Object value)
   {
		xml.writeln().incrementTabs();
		writeXMLValueUtil(xml, value.getClass(), value);
		xml.decrementTabs().writeTabs();
	}

	protected void writeXMLValueUtil(XXMLSerializer xml, Class implClass, Object impl)
   {
      // Recursing before the loop writes superclass fields ahead of subclass fields. The recursion
      // stops once getSuperclass returns null, which happens past Object.
      Class superClass = implClass.getSuperclass();
      if (superClass != null)
         writeXMLValueUtil(xml, superClass, impl);

      Field[] fields = XField.getFields(implClass);

		for (Field field : fields)
      {
			try
         {
				String fieldName = field.getName();
				Object fieldValue = field.get(impl);
				boolean shouldWrite = fieldValue != null;
            if (shouldWrite && !xml.isWriteDefaultValues())
            {
               Class<?> fieldClass = field.getType();
               // Only boolean, int and long primitives count as defaults, so a zero short, float
               // or double is still written. Example: with default values off, an int holding 0
               // and a boolean holding false are both left out.
               if (fieldClass.equals(boolean.class))
               {
                  shouldWrite = fieldValue.equals(Boolean.TRUE);
               }
               else if (fieldClass.equals(int.class))
               {
                  shouldWrite = ! fieldValue.equals(0);
               }
               else if (fieldClass.equals(long.class))
               {
                  // The cast matters because the boxed value is a Long, and Long.equals(Integer 0)
                  // is false. Comparing against plain 0 would never skip a zero long.
                  shouldWrite = ! fieldValue.equals((long) 0);
               }
            }
				if (shouldWrite)
            {
					xml.writeTabs();
					xml.writeValue(fieldName, fieldValue);
				}
			}
         catch(Throwable ex)
         {
				// Any reflection or writer failure is rethrown with the field name, so the field
				// that failed can be identified.
				throw new XRuntimeException("welvatec.serializer.CouldNotSerializeField", field.getName(), ex);
			}
		}
	}

	@Override
	public void writeJSONValue(XJSONSerializer json, Object value)
   {
		if (value != null)
      {
			json.write("{");
			// _class is written first and is the only entry that passes false; every field entry
			// passes true.
			json.writeMapEntry("_class", mapObjectClassToObjectTypeName(value.getClass()), false);
			writeJSONValueUtil(json, value.getClass(), value);
			json.write("}");
		}
	}

	private void writeJSONValueUtil(XJSONSerializer json, Class implClass, Object impl)
   {
      Class superClass = implClass.getSuperclass();
      if (superClass != null)
         writeJSONValueUtil(json, superClass, impl);

      Field[] fields = XField.getFields(implClass);

      for (Field field : fields)
      {
			try
         {
				String fieldName = field.getName();
				Object fieldValue = field.get(impl);
				boolean shouldWrite = fieldValue != null;
            if (shouldWrite && !json.isWriteDefaultValues())
            {
               Class<?> fieldClass = field.getType();
               if (fieldClass.equals(boolean.class))
               {
                  shouldWrite = fieldValue.equals(Boolean.TRUE);
               }
               else if (fieldClass.equals(int.class))
               {
                  shouldWrite = ! fieldValue.equals(0);
               }
               else if (fieldClass.equals(long.class))
               {
                  shouldWrite = ! fieldValue.equals((long) 0);
               }
            }
            if (shouldWrite)
            {
					json.writeMapEntry(fieldName, fieldValue, true);
				}
			}
         catch(Throwable ex)
         {
				throw new XRuntimeException("welvatec.serializer.CouldNotSerializeField", field.getName(), ex);
			}
		}
	}

	@Override
	public Object getContainerValue(XXMLAttributes attrs)
   {
		try
      {
			// The class attribute maps to a Class, and its no-argument constructor creates the
			// empty instance. ObjectParser fills the fields afterwards.
			return mapObjectTypeNameToObjectClass(attrs.getString("class")).newInstance();
		}
      catch(Throwable ex)
      {
			throw new XRuntimeException("welvatec.serializer.CouldNotAllocateObjectInstance", attrs.getString("class"));
		}
	}

	@Override
	public BaseParser getParser(String name, Iterator<XAPIInputStream> partsIterator)
   {
		return new ObjectParser(name, partsIterator);
	}

	public static class ObjectParser extends BaseParser
   {
		public ObjectParser(String name, Iterator<XAPIInputStream> partsIterator)
      {
			super(name, partsIterator);
		}

      /**
       * Name of the child element currently being parsed; it is cleared once that element's value
       * has been stored.
       */
      private String fField;

      /**
       * Only the first element that carries the parser's own name opens the object. Any later
       * element, even one with the same name, is treated as a field.
       */
      private boolean fIsStarted = false;

		@Override
		public void startElement(String name, XXMLAttributes attrs)
      {
			if (! fIsStarted && name.equals(fName))
         {
            fIsStarted = true;
				fType = mapTypeNameToTypeAdapter(attrs.getString("type"));
				fValue = fType.getContainerValue(attrs);
			}
         else
         {
				fField = name;
				// Each field value is parsed by its own ValueParser pushed on the parser stack,
				// and endElement then reads the result from fSubParser.
				pushParser(fSubParser = new ValueParser(name, fPartsIterator), name, attrs);
			}
		}

		@Override
		public void endElement(String name)
      {
			// The field check runs before the own-name check, so a field element named like the
			// object closes as a field instead of popping this parser.
			if (name.equals(fField))
         {
            try
            {
               Field objectField = XField.getField(fValue.getClass(), fField);
               // A field missing from the class, or a value of the wrong type rejected by set, is
               // only logged at debug level and dropped, so parsing goes on. Any other failure is
               // rethrown with the field name.
               if (objectField == null)
               {
                  if (sLogger.isDebugEnabled())
                  {
                     sLogger.debug("Could not find impl field ..");
                     sLogger.debug("- Class: {0}", fValue.getClass().getName());
                     sLogger.debug("- Field: {0}", fField);
                  }
               }
               else
               {
                  try
                  {
                     objectField.set(fValue, fSubParser.getValue());
                  }
                  catch(IllegalArgumentException ex)
                  {
                     if (sLogger.isDebugEnabled())
                     {
                        sLogger.debug("Could not store impl field ..");
                        sLogger.debug("-   Class: {0}", fValue.getClass().getName());
                        sLogger.debug("-   Field: {0}", fField);
                        sLogger.debug("-   Value: {0}", fSubParser.getValue());
                        sLogger.debug("-    Type: {0}", objectField.getType());
                        sLogger.debug("- Message: {0}", ex.getMessage());
                     }
                  }
               }
            }
            catch(Throwable ex)
            {
               throw new XRuntimeException("welvatec.serializer.CouldNotSetField", fField, ex);
            }
				fField = null;
			}
         else if (name.equals(fName))
         {
            popParser();
         }
         else
         {
            throw new XRuntimeException("welvatec.serializer.UnknownEndElement", name);
         }
		}
	}

}
