/*
 * Serializes the read intervals of an XChatsRead, as interval elements with from and to attributes
 * in XML or as nested two-number arrays in JSON. IntervalParser rebuilds the value by creating the
 * container from the root element and calling markRead for each interval element. Intervals are
 * leaf elements, so no sub-parser is pushed for them.
 */
package welvatec.core.serializer.types;

import java.util.Iterator;

import welvatec.core.api.XAPIInputStream;
import welvatec.core.jaxp.XXMLAttributes;
import welvatec.core.serializer.XJSONSerializer;
import welvatec.core.serializer.XTypeAdapter;
import welvatec.core.serializer.XXMLSerializer;
import welvatec.core.utils.XChatsRead;
import welvatec.core.utils.XInterval;

public final class XXChatsReadTypeAdapter extends XTypeAdapter
{
	@Override
	public String getXMLTypeName()
   {
		return "chatsread";
	}

	@Override
	public boolean isXMLValueEmpty(Object value)
   {
		// A value with no read intervals counts as empty.
		return (((XChatsRead)value).getReadIntervals().isEmpty());
	}

	@Override
	public void writeXMLValue(XXMLSerializer xml, Object value)
   {
		XChatsRead chatsRead = (XChatsRead)value;
		xml.writeln().incrementTabs();
		for(XInterval interval : chatsRead.getReadIntervals())
      {
			// Example: an interval from 3 to 7 is written as <interval from="3" to="7"/>.
			xml.writeTabs().writeln("<interval " +
                                      "from=\"" + interval.getFrom() + "\" " +
                                      "to=\"" + interval.getTo() + "\"/>");
		}
		xml.decrementTabs().writeTabs();
	}

   @Override
   public void writeJSONValue(XJSONSerializer json, Object value)
   {
      XChatsRead chatsRead = (XChatsRead)value;
      // The output looks like [ [ 3, 7 ], [ 10, 12 ] ]. The separator is empty before the first
      // pair, so no leading comma appears, and no intervals gives [  ].
      json.write("[ ");
      String separator = "";
      for(XInterval interval : chatsRead.getReadIntervals())
      {
         json.write(separator);
         json.write("[ " + interval.getFrom() + ", " + interval.getTo() + " ]");
         separator = ", ";
      }
      json.write(" ]");
   }

   @Override
	public Object getContainerValue(XXMLAttributes attrs)
   {
		return (new XChatsRead());
	}

	@Override
	public BaseParser getParser(String name, Iterator<XAPIInputStream> partsIterator)
   {
		return new IntervalParser(name, partsIterator);
	}

	private static final class IntervalParser extends BaseParser
   {
		public IntervalParser(String name, Iterator<XAPIInputStream> partsIterator)
      {
			super(name, partsIterator);
		}

		/**
		 * A missing from or to attribute becomes 0. Element names other than the root and interval
		 * are ignored.
		 */
		@Override
		public void startElement(String name, XXMLAttributes attributes)
      {
			if (name.equals(fName))
         {
				// The adapter named by the type attribute supplies the container that interval
				// elements are added to.
				fType = mapTypeNameToTypeAdapter(attributes.getString("type"));
				fValue = fType.getContainerValue(attributes);
			}
         else if (name.equals("interval"))
         {
				((XChatsRead)fValue).markRead(new XInterval(attributes.getInt("from", 0), attributes.getInt("to", 0)));
			}
		}

		@Override
		public void endElement(String name)
      {
			// Closing interval elements need no action, since markRead already ran when they
			// started.
			if (name.equals(fName))
         {
				popParser();
			}
		}
	}

}
