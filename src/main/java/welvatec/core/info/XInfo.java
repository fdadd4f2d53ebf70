/*
 * Keeps named values in a HashMap and reads them back through typed getters that hand the raw
 * entry to XValue. XValue converts stored text, boxed numbers and nested maps into the requested
 * type. Each put overload stores the value as given, so what a getter can return depends on how
 * the value was stored: a Long can be read as Integer, Date or XObjectID, and a String can be
 * parsed into most types. The map is exposed and replaceable, which lets XUpdater share the same
 * entries.
 */
package welvatec.core.info;

import java.io.File;
import java.net.URI;
import java.net.URL;
import java.util.Collection;
import java.util.Date;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;

import welvatec.core.id.XObjectID;
import welvatec.core.id.XSessionID;

public class XInfo{

	public XInfo(){
		fMap = new HashMap<String, Object>();
	}

	public XInfo( final int size ){
		// Sizes the table so that size entries fit under HashMap's default 0.75 load factor
		// without a resize; for size 6 the capacity asked for is 6/0.75+1 = 9.
		fMap = new HashMap<String, Object>( (int) ( size / 0.75 ) + 1 );
	}
	
	/**
	 * True also for a key mapped to null, which the getters treat the same as a missing key.
	 */
	public boolean contains( final String name ){
		return fMap.containsKey( name );
	}

	public String getString( final String name ){
		// The stored value must be a String or null; any other type, such as an Integer, throws
		// ClassCastException.
		return XValue.getString( fMap.get( name ), null );
	}

	public String getString( final String name, final String dftValue ){
		return XValue.getString( fMap.get( name ), dftValue );
	}

	public Integer getInteger( final String name ){
		// Reads an Integer, numeric text, or a Long narrowed to int; a missing key or null entry
		// gives null.
		return XValue.getInteger( fMap.get( name ), null );
	}

	public Integer getInteger( final String name, final Integer dftValue ){
		return XValue.getInteger( fMap.get( name ), dftValue );
	}

	public Long getLong( final String name ){
		return XValue.getLong( fMap.get( name ), null );
	}

	public Long getLong( final String name, final Long dftValue ){
		return XValue.getLong( fMap.get( name ), dftValue );
	}

	public Double getDouble( final String name ){
		return XValue.getDouble( fMap.get( name ), null );
	}

	public Double getDouble( final String name, final Double dftValue ){
		return XValue.getDouble( fMap.get( name ), dftValue );
	}

	public Boolean getBoolean( final String name ){
		return XValue.getBoolean( fMap.get( name ), null );
	}

	public Boolean getBoolean( final String name, final Boolean dftValue ){
		return XValue.getBoolean( fMap.get( name ), dftValue );
	}

	public Date getDate( final String name ){
		// Reads a Date, a Long of milliseconds, or milliseconds written as text.
		return XValue.getDate( fMap.get( name ), null );
	}

	public Date getDate( final String name, final Date dftValue ){
		return XValue.getDate( fMap.get( name ), dftValue );
	}
	
	public long[] getLongs( final String name ){
		return XValue.getLongs( fMap.get( name ), null);
	}

	public long[] getLongs( final String name, final long[] dftValue ){
		return XValue.getLongs( fMap.get( name ), dftValue );
	}

	public byte[] getBytes( final String name ){
		return XValue.getBytes( fMap.get( name ), null );
	}

	public byte[] getBytes( final String name, final byte[] dftValue ){
		return XValue.getBytes( fMap.get( name ), dftValue );
	}
	
	public XObjectID getObjectID( final String name ){
		// Accepts a Long, a String or an XObjectID; there is no default, so a missing key gives
		// null.
		return XValue.getObjectID( fMap.get( name ) );
	}
	
	public XSessionID getSessionID( final String name ){
		return XValue.getSessionID( fMap.get( name ) );
	}
	
	public <T extends Enum<T>> T getEnum( final String name, final Class<T> enumClass ){
		// A string must name a constant exactly; a missing key gives null.
		return XValue.getEnum( fMap.get( name ), enumClass, null );
	}
	
	public <T extends Enum<T>> T getEnum( final String name, final Class<T> enumClass, final T dftValue ){
		return XValue.getEnum( fMap.get( name ), enumClass, dftValue );
	}
	
	public <T extends Enum<T>> EnumSet<T> getEnumSet( final String name, final Class<T> enumClass, final EnumSet<T> dftValue ){
		// A missing key gives dftValue, while an empty stored collection gives an empty set.
		return XValue.getEnumSet( fMap.get( name ), enumClass, dftValue );
	}

	public <T> T getCollection( final T type, final String name ){
		// The type argument only fixes the generic return type; its value is never read.
		return XValue.getCollection( fMap.get( name ), type );
	}

	public <T> T getCollection( final T type, final String name, final T dftValue ){
		return XValue.getCollection( fMap.get( name ), type, dftValue );
	}

	public List getList( final String name ){
		return XValue.getList( fMap.get( name ) );
	}
	
	public XInfo getUpdater( final String name ){
		// Returns a new XUpdater sharing the nested XInfo's map, so a put on the result changes
		// the nested entry in place.
		return XValue.getUpdater( fMap.get( name ) );
	}
	
	public TimeZone getTimeZone( final String name ){
		// Blank text reads as null, the same as a missing key.
		return XValue.getTimeZone( fMap.get( name ) );
	}
	
	public Locale getLocale( final String name ){
		return XValue.getLocale( fMap.get( name ) );
	}

	public File getFile( final String name ){
		return XValue.getFile( fMap.get( name ) );
	}
	
	public URL getURL( final String name ){
		return XValue.getURL( fMap.get( name ) );
	}
	
	public URI getURI( final String name ){
		return XValue.getURI( fMap.get( name ) );
	}
	
	public Object getObject( final String name ){
		return XValue.getObject( fMap.get( name ) );
	}
	
	public Object getObject( final String name, final Object dftValue ){
		return XValue.getObject( fMap.get( name ), dftValue );
	}
	
	public void put( final String name, final String value ){
		// Every put overload stores the reference as passed, so a later change to a stored array,
		// collection or XInfo shows through this map.
		fMap.put( name, value );
	}

	public void put( final String name, final Integer value ){
		fMap.put( name, value );
	}

	public void put( final String name, final Long value ){
		fMap.put( name, value );
	}

	public void put( final String name, final Date value ){
		fMap.put( name, value );
	}

	public void put( final String name, final Boolean value ){
		fMap.put( name, value );
	}
	
	public void put( final String name, final Collection value ){
		fMap.put( name, value );
	}

	public void put( final String name, final Map value ){
		fMap.put( name, value );
	}

	public void put( final String name, final XInfo value ){
		fMap.put( name, value );
	}

	public void put( final String name, final byte[] value ){
		fMap.put( name, value );
	}

	public void put( final String name, final int[] value ){
		fMap.put( name, value );
	}

	public void put( final String name, final long[] value ){
		fMap.put( name, value );
	}

	public void put( final String name, final XObjectID value ){
		fMap.put( name, value );
	}
	
	public void put( final String name, final XSessionID value ){
		fMap.put( name, value );
	}
	
	public void put( final String name, final Enum value ){
		fMap.put( name, value );
	}
	
	public void put( final String name, final Float value ){
		fMap.put( name, value );
	}
	
	public void put( final String name, final Double value ){
		fMap.put( name, value );
	}
	
	public void put( final String name, final Object value ){
		// Catch-all for types without their own overload; such a value can be read back only by a
		// getter whose XValue conversion accepts its type.
		fMap.put( name, value );
	}
	
	public Object remove( final String name ){
		// Returns the previous value, or null when the key was absent or mapped to null.
		return fMap.remove( name );
	}
	
	public Set<Map.Entry<String, Object>> entrySet(){
		// Views backed by the map: removing through them removes entries here.
		return fMap.entrySet();
	}

	public Set<String> keySet(){
		return fMap.keySet();
	}
	
	public int size(){
		return fMap.size();
	}
	
	public void addAll( final XInfo info ){
		// Entries from info overwrite entries with the same name, and info itself is not changed;
		// a null argument throws NullPointerException.
		fMap.putAll( info.fMap );
	}
	
	public boolean isEmpty(){
		return fMap.isEmpty();
	}
	
	@Override
	public String toString(){
		return fMap.toString();
	}
	
	@Override
	public int hashCode(){
		// Hash and equality follow the map contents, and arrays inside compare by identity, so
		// equal byte[] contents at the same key do not make two XInfo equal.
		return fMap.hashCode();
	}
	
	@Override
	public boolean equals( final Object object ){
		return object instanceof XInfo && fMap.equals( ( (XInfo) object ).fMap );
	}

	public Map<String, Object> getInternalMap(){
		// Returns the live map, not a copy; XUpdater relies on this to share entries.
		return fMap;
	}

	public void setInternalMap( final Map<String, Object> map ){
		// Replaces the backing map without copying it; after a null map every later call throws
		// NullPointerException.
		fMap = map;
	}

	protected Map<String, Object> fMap;
}
