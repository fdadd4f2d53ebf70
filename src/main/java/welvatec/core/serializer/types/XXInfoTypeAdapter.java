/*
 * Serializes an XInfo map to XML and JSON and rebuilds it during parsing. On output, the size
 * attribute and the entries both come from the same XInfo. On input, getContainerValue supplies an
 * empty XInfo, and LocalParser stores each parsed key and value in it.
 */
package welvatec.core.serializer.types;

import java.util.Iterator;
import java.util.Map;

import welvatec.core.api.XAPIInputStream;
import welvatec.core.info.XInfo;
import welvatec.core.jaxp.XXMLAttributes;
import welvatec.core.serializer.XJSONSerializer;
import welvatec.core.serializer.XTypeAdapter;
import welvatec.core.serializer.XXMLSerializer;

public final class XXInfoTypeAdapter
	extends XTypeAdapter
{
	@Override
	public String getXMLTypeName() {
		return "info";
		}

	@Override
	public void writeXMLAttributes( XXMLSerializer xml, Object value ) {
		xml.writeAttribute( "size", ((XInfo)value).size() );
		}

	@Override
	public boolean isXMLValueEmpty( Object value ) {
		return ((XInfo)value).isEmpty();
		}

	@Override
	public void writeXMLValue( XXMLSerializer xml, Object val ) {
		// The line break puts the first entry on its own line. Entries are read straight from the
		// internal map, so they appear in that map's iteration order.
		xml.writeln();
		Map<String, Object> map = ((XInfo)val).getInternalMap();
		for( Map.Entry<String, Object> entry : map.entrySet() )
			xml.writeMapEntry( entry.getKey(), entry.getValue() );
		xml.writeTabs(); // this is for the closing of the info element
		}

	@Override
	public void writeJSONValue( XJSONSerializer json, Object val ) {
		// The comma flag starts false before the first entry. Each writeMapEntry call returns the
		// flag for the next call, so the serializer decides where separators go.
		boolean comma = false;
		json.write( "{" );
		Map<String, Object> map = ((XInfo)val).getInternalMap();
		for( Map.Entry<String, Object> entry : map.entrySet() )
			comma = json.writeMapEntry( entry.getKey(), entry.getValue(), comma );
		json.write( "}" );
		}

	@Override
	public Object getContainerValue( XXMLAttributes attrs ) {
		return new XInfo( getContainerSize( attrs ) );
		}

	@Override
	public BaseParser getParser( String name, Iterator<XAPIInputStream> partsIterator ) {
		return new LocalParser( name, partsIterator );
		}

	private static class LocalParser
		extends MapParser
	{
		public LocalParser( String name, Iterator<XAPIInputStream> partsIterator ) {
			super( name, partsIterator );
			}

		@Override
		protected void setEntry( Object map, Object key, Object value ) {
			((XInfo)map).put( (String)key, value );
			}
		}
	}
