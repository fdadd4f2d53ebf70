/*
 * Serializes an XUpdater map to XML and JSON and rebuilds it during parsing, in the same shape as
 * the info adapter. It writes a size attribute and one entry per map key. On input, a LocalParser
 * puts each parsed key and value into the XUpdater from getContainerValue.
 */
package welvatec.core.serializer.types;

import java.util.Iterator;
import java.util.Map;

import welvatec.core.api.XAPIInputStream;
import welvatec.core.info.XUpdater;
import welvatec.core.jaxp.XXMLAttributes;
import welvatec.core.serializer.XJSONSerializer;
import welvatec.core.serializer.XTypeAdapter;
import welvatec.core.serializer.XXMLSerializer;

public final class XXUpdaterTypeAdapter
	extends XTypeAdapter
{
	@Override
	public String getXMLTypeName() {
		return "updater";
		}

	@Override
	public void writeXMLAttributes( XXMLSerializer xml, Object value ) {
		xml.writeAttribute( "size", ((XUpdater)value).size() );
		}

	@Override
	public boolean isXMLValueEmpty( Object value ) {
		return ((XUpdater)value).isEmpty();
		}

	@Override
	public void writeXMLValue( XXMLSerializer xml, Object val ) {
		xml.writeln();
		Map<String, Object> map = ((XUpdater)val).getInternalMap();
		// Entries go through writeMapEntryEvenIfNull, so a key mapped to null is still handed to
		// the serializer, instead of using the plain writeMapEntry path of the info adapter.
		for( Map.Entry<String, Object> entry : map.entrySet() )
			xml.writeMapEntryEvenIfNull( entry.getKey(), entry.getValue() );
		xml.writeTabs(); // this is for the closing of the updater element
		}

	@Override
	public void writeJSONValue( XJSONSerializer json, Object val ) {
		boolean comma = false;
		json.write( "{" );
		Map<String, Object> map = ((XUpdater)val).getInternalMap();
		// Each entry's returned comma flag feeds the next call, starting from false before the
		// first entry.
		for( Map.Entry<String, Object> entry : map.entrySet() )
			comma = json.writeMapEntryEvenIfNull( entry.getKey(), entry.getValue(), comma );
		json.write( "}" );
		}

	@Override
	public Object getContainerValue( XXMLAttributes attrs ) {
		return new XUpdater( getContainerSize( attrs ) );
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
			((XUpdater)map).put( (String)key, value );
			}
		}
	}
