/*
 * Writes an object's fields reflectively as a social element or a JSON object, but cannot read one
 * back, because getContainerValue and getParser both throw. Both writers walk the class chain from
 * the top superclass down, so inherited fields come before the object's own fields. Both skip null
 * fields, and unless default values are requested they also skip false, 0 and 0L primitives.
 */
package welvatec.core.serializer.types;

import java.lang.reflect.Field;
import java.util.Iterator;

import welvatec.core.api.XAPIInputStream;
import welvatec.core.exceptions.XRuntimeException;
import welvatec.core.jaxp.XXMLAttributes;
import welvatec.core.serializer.XJSONSerializer;
import welvatec.core.serializer.XTypeAdapter;
import welvatec.core.serializer.XXMLSerializer;
import welvatec.core.utils.XField;

public class XXSocialDTOTypeAdapter
	extends XTypeAdapter
{
	@Override
	public String getXMLTypeName() {
		return "social";
		}

	/**
	 * Overridden with an empty body, so the element gets no attributes.
	 */
	@Override
	public void writeXMLAttributes( XXMLSerializer xml, Object value ) {
		}

	@Override
	public void writeXMLValue( XXMLSerializer xml, Object value ) {
		// The fields start on a new line one tab deeper. Calling decrementTabs then writeTabs
		// indents the closing tag back to the element's own level.
		xml.writeln().incrementTabs();
		writeXMLValueUtil( xml, value.getClass(), value );
		xml.decrementTabs().writeTabs();
		}

	protected void writeXMLValueUtil( XXMLSerializer xml, Class implClass, Object impl ) {
		// Recursion stops at Object, whose superclass is null, so each class in the chain is
		// visited once, ancestors first.
		Class superClass = implClass.getSuperclass();
		if( superClass != null )
			writeXMLValueUtil( xml, superClass, impl );

		for( Field field : XField.getFields( implClass ) ) {
			try {
				String fieldName = field.getName();
				Object fieldValue = field.get( impl );
				boolean shouldWrite = fieldValue != null;
				// A primitive field arrives boxed, so zero is compared as an Integer 0 and a Long
				// 0l. For example, a long field holding 0 becomes a Long, which equals(0) would
				// never match. Other primitives, such as a double holding zero, are still written.
				if( shouldWrite && (!xml.isWriteDefaultValues()) ) {
					Class<?> fieldClass = field.getType();
					if( fieldClass.equals( boolean.class ) )
						shouldWrite = fieldValue.equals( Boolean.TRUE );
					else
					if( fieldClass.equals( int.class ) )
						shouldWrite = !fieldValue.equals( 0 );
					else
					if( fieldClass.equals( long.class ) )
						shouldWrite = !fieldValue.equals( 0l );
					}
				if( shouldWrite ) {
					xml.writeTabs();
					xml.writeValue( fieldName, fieldValue );
					}
				}
			catch( Throwable ex ) {
				// Any failure while reading or writing a field, including a reflection error, ends
				// the whole write, and the field's name goes into the exception.
				throw new XRuntimeException( "welvatec.serializer.CouldNotSerializeField", field.getName(), ex );
				}
			}
		}

	@Override
	public void writeJSONValue( XJSONSerializer json, Object value ) {
		// A null value writes nothing, not even the braces.
		if( value != null ) {
			json.write( "{" );
			writeJSONValueUtil( json, value.getClass(), value, false );
			json.write( "}" );
			}
		}

	private boolean writeJSONValueUtil( XJSONSerializer json, Class implClass, Object impl, boolean comma ) {
		Class superClass = implClass.getSuperclass();
		// The comma flag passes through the recursion and is returned, so fields from every class
		// in the chain form one run of entries inside the same braces.
		if( superClass != null )
			comma = writeJSONValueUtil( json, superClass, impl, comma );

		for( Field field : XField.getFields( implClass ) ) {
			try {
				String  fieldName  = field.getName();
				Object  fieldValue = field.get( impl );
				boolean shouldWrite = fieldValue != null;
				if( shouldWrite && (!json.isWriteDefaultValues()) ) {
					Class<?> fieldClass = field.getType();
					if( fieldClass.equals( boolean.class ) )
						shouldWrite = fieldValue.equals( Boolean.TRUE );
					else
					if( fieldClass.equals( int.class ) )
						shouldWrite = !fieldValue.equals( 0 );
					else
					if( fieldClass.equals( long.class ) )
						shouldWrite = !fieldValue.equals( 0l );
					}
				if( shouldWrite )
					comma = json.writeMapEntry( fieldName, fieldValue, comma );
				}
			catch( Throwable ex ) {
				throw new XRuntimeException( "welvatec.serializer.CouldNotSerializeField", field.getName(), ex );
				}
			}
		return comma;
		}

	@Override
	public Object getContainerValue( XXMLAttributes attrs ) {
		throw new XRuntimeException( "welvatec.serializer.CouldNotAllocateObjectInstance", "social" );
		}

	@Override
	public BaseParser getParser( String name, Iterator<XAPIInputStream> partsIterator ) {
		throw new XRuntimeException( "welvatec.serializer.CouldNotAllocateObjectInstance", "social" );
		}
	}
