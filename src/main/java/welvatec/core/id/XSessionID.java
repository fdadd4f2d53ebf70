/*
 * Wraps a session identifier string with string equality and ordering, and gives a masked form for
 * logs that hides the part before any "!" or "." marker.
 */
package welvatec.core.id;

import java.io.Serializable;

public final class XSessionID implements Serializable, Comparable<XSessionID>{

	private static final long serialVersionUID = 1L;

	public static XSessionID valueOf( final String sessionID ){
		return new XSessionID( sessionID );
	}

	private XSessionID( final String sessionID ){
		fID = sessionID;
	}

	public String toLogableString(){
		return toLogableString( fID );
	}

	public static String toLogableString( final String sessionID ){
		String retval = sessionID;
		if( retval != null ){
			// The cut point is the first "!", else the first ".", else the end; the three
			// characters before it and everything after it stay visible.
			int idx = retval.indexOf( "!" );
			if( idx < 0 ){
				idx = retval.indexOf( "." );
				if( idx < 0 ){
					idx = retval.length();
				}
			}
			if( idx >= 3 ){
				// Example: "abcdefgh!n1" gives idx 8 and "abc***fgh!n1"; a cut point below 3, as
				// in "ab.x", leaves the string unchanged.
				retval = retval.substring( 0, 3 ) + "***" + retval.substring( idx - 3 );
			}
		}
		return retval;
	}

	@Override
	public String toString(){
		return fID;
	}

	@Override
	public int hashCode(){
		return fID.hashCode();
	}

	@Override
	public boolean equals( final Object obj ){
		return this == obj || ( obj instanceof XSessionID && ( (XSessionID) obj ).fID.equals( fID ) );
	}

	public int compareTo( final XSessionID that ){
		return fID.compareTo( that.fID );
	}

	private String fID;
}
