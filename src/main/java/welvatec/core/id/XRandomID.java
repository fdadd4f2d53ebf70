/*
 * Builds random hexadecimal identifiers from XRandom bytes, 16 bytes by default, and masks them
 * for logs.
 */
package welvatec.core.id;

import welvatec.core.annotations.XDisallowInstantiation;
import welvatec.core.utils.XBytes;
import welvatec.core.utils.XRandom;

@XDisallowInstantiation
public final class XRandomID{

	private static final int NUM_RANDOM_BYTES = 16;

	private XRandomID(){}

	public static String get(){
		final byte[] randomBytes = new byte[NUM_RANDOM_BYTES];
		XRandom.nextBytes( randomBytes );
		return XBytes.toHexString( randomBytes );
	}

	public static String get( final int numRandomBytes ){
		// A negative count throws NegativeArraySizeException when the array is created.
		final byte[] randomBytes = new byte[numRandomBytes];
		XRandom.nextBytes( randomBytes );
		return XBytes.toHexString( randomBytes );
	}

	public static String toLogableString( final String randomID ){
		String retval = randomID;
		if( retval != null ){
			if( retval.length() >= 3 ){
				// Keeps only the first and last three characters, e.g. "0a1b2c3d" becomes
				// "0a1***c3d"; null and strings shorter than three come back unchanged.
				retval = retval.substring( 0, 3 ) + "***" + retval.substring( retval.length() - 3 );
			}
		}
		return retval;
	}
}
