/*
 * Holds a 64-bit object identifier with value equality and numeric ordering; the valueOf factories
 * turn a null boxed Long or a null String into a null ID rather than an object.
 */
package welvatec.core.id;

import java.io.Serializable;

import welvatec.core.exceptions.XRuntimeException;

public final class XObjectID implements Serializable, Comparable<XObjectID>{

	private static final long serialVersionUID = 1L;

	public XObjectID( final long id ){
		fID = id;
	}

	public static XObjectID valueOf( final Long id ){
		return id == null ? null : new XObjectID( id );
	}

	public static XObjectID valueOf( final long id ){
		return new XObjectID( id );
	}
	
	public static XObjectID valueOf( final String id ){
		XObjectID retval = null;
		try{
			if( id != null ){
				retval = new XObjectID( Long.parseLong( id ) );
			}
		}
		catch( final NumberFormatException ex ){
			// Text that Long.parseLong rejects, such as "" or "1.5", becomes an XRuntimeException
			// with the text attached.
			throw new XRuntimeException( "welvatec.core.id.CouldNotParseObjectID", id, ex );
		}
		return retval;
	}

	public long toLong(){
		return fID;
	}

	@Override
	public String toString(){
		return Long.toString( fID );
	}

	@Override
	public int hashCode(){
		return (int) ( fID ^ ( fID >>> 32 ) );
	}

	@Override
	public boolean equals( final Object obj ){
		return obj instanceof XObjectID && fID == ( (XObjectID) obj ).fID;
	}
	
	public int compareTo( final XObjectID obj ){
		// Compares explicitly instead of subtracting, so values far apart such as Long.MIN_VALUE
		// and 1 cannot overflow into the wrong sign; a null argument throws NullPointerException.
		return fID < obj.fID ? -1 : fID > obj.fID ? 1 : 0;
	}
	
	private long fID;
}
