/*
 * Maps an XSessionID to the XML type name sessionid. It writes the value to JSON as the quoted
 * text of toString() and parses text back with XSessionID.valueOf.
 */
package welvatec.core.serializer.types;

import java.util.Iterator;

import welvatec.core.api.XAPIInputStream;
import welvatec.core.id.XSessionID;
import welvatec.core.serializer.XJSONSerializer;
import welvatec.core.serializer.XTypeAdapter;

public final class XXSessionIDTypeAdapter
	extends XTypeAdapter
{
	@Override
	public String getXMLTypeName() {
		return "sessionid";
		}

	@Override
	public void writeJSONValue( XJSONSerializer json, Object value ) {
		json.write( "\"", value.toString(), "\"" );
		}

	@Override
	public Object parseCharacters( Iterator<XAPIInputStream> parts, String value, int size ) {
		return XSessionID.valueOf( value );
		}
	}
