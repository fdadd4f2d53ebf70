/*
 * Maps an XObjectID to the XML type name objectid. It writes the value to JSON as the quoted text
 * of toString() and parses text back with XObjectID.valueOf.
 */
package welvatec.core.serializer.types;

import java.util.Iterator;

import welvatec.core.api.XAPIInputStream;
import welvatec.core.id.XObjectID;
import welvatec.core.serializer.XJSONSerializer;
import welvatec.core.serializer.XTypeAdapter;

public final class XXObjectIDTypeAdapter
	extends XTypeAdapter
{
	@Override
	public String getXMLTypeName() {
		return "objectid";
		}

	@Override
	public void writeJSONValue( XJSONSerializer json, Object value ) {
		json.write( "\"", value.toString(), "\"" );
		}

	@Override
	public Object parseCharacters( Iterator<XAPIInputStream> parts, String value, int size ) {
		return XObjectID.valueOf( value );
		}
	}
