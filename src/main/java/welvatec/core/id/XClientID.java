/*
 * Wraps a 64-bit client identifier whose value is set once in the constructor. It can be parsed
 * from text, built from a long or drawn at random from XRandom, and equality and hashing use that
 * long alone.
 */
package welvatec.core.id;

import java.io.Serializable;

import welvatec.core.exceptions.XRuntimeException;
import welvatec.core.utils.XRandom;

public final class XClientID implements Serializable{

	private static final long serialVersionUID = 1L;

	public static XClientID valueOf( final String clientID ){
		try{
			return new XClientID( Long.parseLong( clientID ) );
		}
		catch( final NumberFormatException ex ){
			// Text that Long.parseLong rejects, such as "12a", or a null argument, is rethrown as
			// XRuntimeException carrying the input.
			throw new XRuntimeException( "welvatec.core.id.CouldNotParseClientID", clientID, ex );
		}
	}

	public static XClientID valueOf( final long clientID ){
		return new XClientID( clientID );
	}

	public static XClientID generate(){
		return new XClientID( XRandom.nextLong() );
	}

	private XClientID( final long clientID ){
		fID = clientID;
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
		// Folds the high 32 bits into the low ones, the same mix Long.hashCode uses.
		return (int) ( fID ^ ( fID >>> 32 ) );
	}

	@Override
	public boolean equals( final Object obj ){
		return this == obj || ( obj instanceof XClientID && ( (XClientID) obj ).fID == fID );
	}

	private long fID;
}
