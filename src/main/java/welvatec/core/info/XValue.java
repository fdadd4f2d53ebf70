/*
 * Converts one loosely typed value, such as an entry of an XInfo map, into a requested Java type.
 * Static helpers do the work: XInfo calls them with the raw map entry, and the instance form wraps
 * a single value and forwards it. Most helpers share one pattern: null gives the default or null,
 * a String is parsed into the target type, a few related types are converted, and anything else is
 * cast, so an unexpected type ends in ClassCastException.
 */
package welvatec.core.info;

import java.io.File;
import java.io.InputStream;
import java.net.URI;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.EnumSet;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import welvatec.core.exceptions.XRuntimeException;
import welvatec.core.id.XClientID;
import welvatec.core.id.XObjectID;
import welvatec.core.id.XSessionID;
import welvatec.core.io.XStreams;
import welvatec.core.utils.XClass;
import welvatec.core.utils.XLocale;
import welvatec.core.utils.XString;
import welvatec.core.utils.XTimeZone;

public final class XValue{

	/**
	 * Holds any value, null included; no getter changes it.
	 */
	public XValue( final Object value ){
		fValue = value;
	}

	public String getString(){
		return getString( fValue, null );
	}

	public String getTrimmedStringOrNullIfEmpty(){
		return getTrimmedStringOrNullIfEmpty( fValue, null );
	}

	public String getString( final String dftValue ){
		return getString( fValue, dftValue );
	}

	public String getTrimmedStringOrNullIfEmpty( final String dftValue ){
		return getTrimmedStringOrNullIfEmpty( fValue, dftValue );
	}

	public Integer getInteger(){
		return getInteger( fValue, null );
	}

	public Integer getInteger( final Integer dftValue ){
		return getInteger( fValue, dftValue );
	}

	public Long getLong(){
		return getLong( fValue, null );
	}

	public Long getLong( final Long dftValue ){
		return getLong( fValue, dftValue );
	}

	public Double getDouble(){
		return getDouble( fValue, null );
	}

	public Double getDouble( final Double dftValue ){
		return getDouble( fValue, dftValue );
	}

	public Boolean getBoolean(){
		return getBoolean( fValue, null );
	}

	public Boolean getBoolean( final Boolean dftValue ){
		return getBoolean( fValue, dftValue );
	}

	public Date getDate(){
		return getDate( fValue, null );
	}

	public Date getDate( final Date dftValue ){
		return getDate( fValue, dftValue );
	}

	public long[] getLongs(){
		return getLongs( fValue, null );
	}

	public long[] getLongs( final long[] dftValues ){
		return getLongs( fValue, dftValues );
	}

	public byte[] getBytes(){
		return getBytes( fValue, null );
	}

	public byte[] getBytes( final byte[] dftValue ){
		return getBytes( fValue, dftValue );
	}

	public XObjectID getObjectID(){
		return getObjectID( fValue );
	}

	public XSessionID getSessionID(){
		return getSessionID( fValue );
	}

	public XClientID getClientID(){
		return getClientID( fValue );
	}
	
	public <T extends Enum<T>> T getEnum( final Class<T> enumClass ){
		// With no default, a null value gives null.
		return getEnum( fValue, enumClass );
	}
	
	public <T extends Enum<T>> T getEnum( final Class<T> enumClass, final T dftValue ){
		return getEnum( fValue, enumClass, dftValue );
	}
	
	public <T extends Enum<T>> EnumSet<T> getEnumSet( final Class<T> enumClass, final EnumSet<T> dftValue ){
		return getEnumSet( fValue, enumClass, dftValue );
	}

	public <T> T getMap( final T type ){
		return getMap( fValue, type );
	}

	public <T> T getCollection( final T type ){
		return getCollection( fValue, type );
	}
	
	public Collection<XObjectID> getCollectionObjectIDs(){
		return getCollectionObjectIDs( fValue );
	}

	public List getList(){
		return getList( fValue );
	}

	public Object[] getArray(){
		return getArray( fValue );
	}

	public XUpdater getUpdater(){
		return getUpdater( fValue );
	}
	
	public TimeZone getTimeZone(){
		return getTimeZone( fValue );
	}
		
	public Locale getLocale(){
		return getLocale( fValue );
	}
	
	public Object getObject(){
		return getObject( fValue );
	}

	static String getString( final Object value, final String dftValue ){
		// The cast comes first, so a stored non-String such as an Integer throws
		// ClassCastException before the default is looked at.
		String string = (String) value;
		if( string == null ){
			string = dftValue;
		}
		return string;
	}

	static String getTrimmedStringOrNullIfEmpty( final Object value, final String dftValue ){
		String string = (String) value;
		if( string == null ){
			string = dftValue;
		}
		// The default is trimmed the same way, so a default of "  " also gives null; "  ab " gives
		// "ab".
		if( string != null ){
			string = string.trim();
			if( string.isEmpty() ){
				string = null;
			}
		}
		return string;
	}

	static Integer getInteger( final Object value, final Integer dftValue ){
		final Integer retval;
		if( value == null ){
			retval = dftValue;
		}
		else if( value instanceof String ){
			// Integer.valueOf makes "12" give 12, while "12.0" or " 12" throw
			// NumberFormatException.
			retval = Integer.valueOf( (String) value );
		}
		else if( value instanceof Long ){
			// Keeps only the low 32 bits: 4294967297L becomes 1.
			retval = ( (Long) value ).intValue();
		}
		else{
			retval = (Integer) value;
		}
		return retval;
	}

	static Long getLong( final Object value, final Long dftValue ){
		final Long retval;
		if( value == null ){
			retval = dftValue;
		}
		else if( value instanceof String ){
			retval = Long.valueOf( (String) value );
		}
		else if( value instanceof Integer ){
			// Widens an Integer, so values stored as int can be read as Long.
			retval = (long) (Integer) value;
		}
		else{
			retval = (Long) value;
		}
		return retval;
	}
	
	static Double getDouble( final Object value, final Double dftValue ){
		final Double retval;
		if( value == null ){
			retval = dftValue;
		}
		else if( value instanceof String ){
			retval = Double.valueOf( (String) value );
		}
		else{
			// Only a String or a Double is converted; a stored Integer or Long throws
			// ClassCastException.
			retval = (Double) value;
		}
		return retval;
	}

	static Boolean getBoolean( final Object value, final Boolean dftValue ){
		final Boolean retval;
		if( value == null ){
			retval = dftValue;
		}
		else if( value instanceof String ){
			// Any text other than "true" in any letter case gives false, "yes" and "1" included.
			retval = Boolean.valueOf( (String) value );
		}
		else{
			retval = (Boolean) value;
		}
		return retval;
	}

	static Date getDate( final Object value, final Date dftValue ){
		final Date retval;
		if( value == null ){
			retval = dftValue;
		}
		else if( value instanceof String ){
			// The text must be milliseconds since the epoch written as a decimal long, such as
			// "1000" for one second after it; a formatted date throws NumberFormatException.
			retval = new Date( Long.parseLong( (String) value ) );
		}
		else if( value instanceof Long ){
			retval = new Date( (Long) value );
		}
		else{
			retval = (Date) value;
		}
		return retval;
	}

	static long[] getLongs( final Object value, final long[] dftValues ){
		long[] values;
		if( value instanceof List ){
			// A List is copied element by element into a new array; each element must be a
			// non-null Long, or unboxing throws NullPointerException or the cast throws
			// ClassCastException.
			final int size = ( (List) value ).size();
			values = new long[size];
			for( int i = 0; i < size; i++ ){
				values[i] = (Long)( (List) value ).get( i );
			}
		}
		else{
			// A null value casts to null here and falls to the default below; an empty List gives
			// an empty array, not the default.
			values = (long[]) value;
		}
		if( values == null ){
			values = dftValues;
		}
		return values;
	}

	static byte[] getBytes( final Object value, final byte[] dftValue ){
		final byte[] retval;
		if( value == null ){
			retval = dftValue;
		}
		else if( value instanceof InputStream ){
			try{
				// available() only counts the bytes readable without blocking and is passed as the
				// size argument; any failure while copying is wrapped in XRuntimeException.
				retval = XStreams.copyToBytes( (InputStream) value, ( (InputStream) value ).available() );
			}
			catch( final Throwable ex ){
				throw new XRuntimeException( "welvatec.utils.CouldNotConvertInputStreamToBytes", ex );
			}
		}
		else{
			retval = (byte[]) value;
		}
		return retval;
	}
	
	static XObjectID getObjectID( final Object value ){
		final XObjectID retval;
		if( value == null ){
			retval = null;
		}
		else if( value instanceof Long ){
			// Long and String both go through XObjectID.valueOf; a String that is not a decimal
			// long throws XRuntimeException.
			retval = XObjectID.valueOf( (Long) value );
		}
		else if( value instanceof String ){
			retval = XObjectID.valueOf( (String) value );
		}
		else{
			retval = (XObjectID) value;
		}
		return retval;
	}
	
	static XSessionID getSessionID( final Object value ){
		final XSessionID retval;
		if( value == null ){
			retval = null;
		}
		else if( value instanceof String ){
			retval = XSessionID.valueOf( (String) value );
		}
		else{
			retval = (XSessionID) value;
		}
		return retval;
	}
	
	static XClientID getClientID( final Object value ){
		final XClientID retval;
		if( value == null ){
			retval = null;
		}
		else if( value instanceof String ){
			retval = XClientID.valueOf( (String) value );
		}
		else{
			// Unlike getObjectID, a stored Long is not converted and throws ClassCastException
			// here.
			retval = (XClientID) value;
		}
		return retval;
	}
	
	static <T extends Enum<T>> T getEnum( final Object value, final Class<T> enumClass ){
		final T retval;
		if( value == null ){
			retval = null;
		}
		else if( value instanceof String ){
			// The name must match a constant exactly, letter case included, or Enum.valueOf throws
			// IllegalArgumentException.
			retval = Enum.valueOf( enumClass, (String) value );
		}
		else{
			// A value that is not a string is passed on without a check against enumClass.
			retval = XClass.uncheckedCast( null, value );
		}
		return retval;
	}
	
	static <T extends Enum<T>> T getEnum( final Object value, final Class<T> enumClass, final T dftValue ){
		// The default applies only when the value is null; an unknown name still throws instead of
		// falling back.
		T retval = getEnum( value, enumClass );
		if( retval == null ){
			retval = dftValue;
		}
		return retval;
	}
	
	static <T extends Enum<T>> EnumSet<T> getEnumSet( final Object value, final Class<T> enumClass, final EnumSet<T> dftValue ){
		final EnumSet<T> retval;
		final Collection collection = getCollection( value, (Collection) null );
		if( collection != null ){
			// Starts from an empty set, so an empty collection gives an empty EnumSet rather than
			// the default, and duplicate names collapse into one member.
			EnumSet<T> tmpRetval = EnumSet.noneOf( enumClass );
			for( Object xvalue : collection ){
				if( xvalue instanceof String ){
					tmpRetval.add( Enum.valueOf( enumClass, (String) xvalue ) );
				}
				else{
					tmpRetval.add( XClass.uncheckedCast( null, xvalue ) );
				}
			}
			retval = tmpRetval;
		}
		else{
			retval = dftValue;
		}
		return retval;
	}

	static <T> T getMap( final Object value, final T type ){
		// The type argument only selects the return type; the value itself is not converted.
		return XClass.uncheckedCast( null, value );
	}

	static <T> T getCollection( final Object value, final T type ){
		return XClass.uncheckedCast( null, value );
	}

	static <T> T getCollection( final Object value, final T type, final T dftValue ){
		T retval = XClass.uncheckedCast( null, value );
		if( retval == null ){
			retval = dftValue;
		}
		return retval;
	}

	static Collection<XObjectID> getCollectionObjectIDs( final Object value ){
		Collection retval = null;
		Collection<Object> objects = XClass.uncheckedCast( null, value );
		if( objects != null ){
			// Builds a new list in source order, keeping null elements and converting Long and
			// String elements the same way getObjectID does.
			retval = new ArrayList( objects.size() );
			for( Object object : objects ){
				if( object == null ){
					retval.add( null );
				}
				else if( object instanceof Long ){
					retval.add( XObjectID.valueOf( (Long)object ) );
				}
				else if( object instanceof String ){
					retval.add( XObjectID.valueOf( (String)object ) );
				}
				else{
					retval.add( (XObjectID)object );
				}
			}
		}
		return retval;
	}

	static List getList( final Object value ){
		return (List) value;
	}
	
	static Object[] getArray( final Object value ){
		// The value must be a Collection: null throws NullPointerException and any other type
		// throws ClassCastException.
		return ((Collection) value).toArray();
	}
	
	static XInfo getInfo( final Object value ){
		return (XInfo) value;
	}

	static XUpdater getUpdater( final Object value ){
		final XUpdater retval;
		if( value == null ){
			retval = null;
		}
		else if( value instanceof XInfo ){
			// Any XInfo, an XUpdater included, is wrapped in a new XUpdater that shares its map,
			// so a put through the result changes the original entries.
			retval = new XUpdater( (XInfo) value );
		}
		else{
			retval = (XUpdater) value;
		}
		return retval;
	}

	static TimeZone getTimeZone( final Object value ){
		final TimeZone retval;
		if( value == null ){
			retval = null;
		}
		else if( value instanceof String ){
			// Blank text counts as a missing value; other text goes to XTimeZone.valueOf.
			retval = XString.isBlank( (String) value ) ? null : XTimeZone.valueOf( (String) value );
		}
		else{
			retval = (TimeZone) value;
		}
		return retval;
	}
	
	static Locale getLocale( final Object value ){
		final Locale retval;
		if( value == null ){
			retval = null;
		}
		else if( value instanceof String ){
			// Locales follow the same rule: blank text gives null.
			retval = XString.isBlank( (String) value ) ? null : XLocale.valueOf( (String) value );
		}
		else{
			retval = (Locale) value;
		}
		return retval;
	}
	
	static File getFile( final Object value ){
		final File retval;
		if( value == null ){
			retval = null;
		}
		else if( value instanceof String ){
			// Blank paths give null; other text is wrapped in a File without checking that the
			// file exists.
			retval = XString.isBlank( (String) value ) ? null : new File( (String) value );
		}
		else{
			retval = (File) value;
		}
		return retval;
	}

	static URL getURL( final Object value ){
		final URL retval;
		if( value == null ){
			retval = null;
		}
		else if( value instanceof String ){
			try{
				// Blank text gives null; malformed URL text is wrapped in XRuntimeException.
				retval = XString.isBlank( (String) value ) ? null : new URL( (String) value );
			}
			catch( final Throwable ex ){
				throw new XRuntimeException( "welvatec.utils.CouldNotConvertURL", ex );
			}
		}
		else{
			retval = (URL) value;
		}
		return retval;
	}

	static URI getURI( final Object value ){
		final URI retval;
		if( value == null ){
			retval = null;
		}
		else if( value instanceof String ){
			try{
				// URIs follow the same rule; a URISyntaxException, for example for text that
				// contains a space, is wrapped.
				retval = XString.isBlank( (String) value ) ? null : new URI( (String) value );
			}
			catch( final Throwable ex ){
				throw new XRuntimeException( "welvatec.utils.CouldNotConvertURI", ex );
			}
		}
		else{
			retval = (URI) value;
		}
		return retval;
	}
	
	static Object getObject( final Object value ){
		return value;
	}
	
	static Object getObject( final Object value, final Object dftValue ){
		// Unlike the one-argument form, this replaces a null value with dftValue.
		return value == null ? dftValue : value;
	}
	
	/**
	 * The wrapped value, set only in the constructor.
	 */
	private Object fValue;
}
