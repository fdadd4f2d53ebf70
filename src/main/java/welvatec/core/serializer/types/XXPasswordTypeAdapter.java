/*
 * Maps an XPassword to the XML type name password. Both XML and JSON output use the clear-text
 * form from toClearTextString(), and parsing turns that text back into an XPassword with valueOf.
 */
package welvatec.core.serializer.types;

import java.util.Iterator;

import welvatec.core.api.XAPIInputStream;
import welvatec.core.password.XPassword;
import welvatec.core.serializer.XJSONSerializer;
import welvatec.core.serializer.XTypeAdapter;
import welvatec.core.serializer.XXMLSerializer;

public final class XXPasswordTypeAdapter
	extends XTypeAdapter
{
	@Override
	public String getXMLTypeName() {
		return "password";
		}

	@Override
	public void writeXMLValue( XXMLSerializer xml, Object value ) {
		XPassword pw = (XPassword)value;
		xml.writeElementEncoded( pw.toClearTextString() );
		}

	@Override
	public void writeJSONValue( XJSONSerializer json, Object value ) {
		XPassword pw = (XPassword)value;
		json.write( "\"", pw.toClearTextString(), "\"" );
		}

	@Override
	public Object parseCharacters( Iterator<XAPIInputStream> parts, String value, int size ) {
		return XPassword.valueOf( value );
		}
	}
