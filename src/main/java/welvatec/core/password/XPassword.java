/*
 * Holds a password as UTF-8 bytes, created through valueOf, which returns null for null input or
 * when encoding throws. The bytes leave the object only as a fresh array copy or as decoded text,
 * and toString always returns a fixed mask. clear passes the array to XBytes.clear and is reached
 * directly, through the static helper, or from finalize. toDigestString puts the salt before the
 * password and runs SHA-512 over the result ten thousand times, returning the final digest as hex.
 */
package welvatec.core.password;

import java.io.Serializable;
import java.security.MessageDigest;
import java.util.Arrays;

import welvatec.core.exceptions.XRuntimeException;
import welvatec.core.utils.XBytes;
import welvatec.core.utils.XCharset;

public final class XPassword implements Serializable {

	private static final long serialVersionUID = 1L;

	public static XPassword valueOf(String password) {

		XPassword retval;
		try {
			if (password == null) {
				retval = null;
			}
			else {
				retval = new XPassword(password.getBytes(XCharset.UTF_8));
			}
		}
		catch (Throwable ex) {
			retval = null;
		}
		return retval;
	}

	public static void clear(XPassword password) {

		if (password != null) {
			password.clear();
		}
	}

	// fields -----------------------------------------------------------------

	private byte[] fPassword;

	// constructor ------------------------------------------------------------

	private XPassword(byte[] password) {

		fPassword = password;
	}

	// public methods ---------------------------------------------------------

	public String toClearTextString() {

		String retval;
		try {
			retval = new String(fPassword, XCharset.UTF_8);
		}
		catch (Throwable ex) {
			retval = null;
		}
		return retval;
	}

	public byte[] toClearTextBytes() {

		// The caller gets its own copy, so changing or clearing it leaves the stored bytes as they
		// were.
		byte[] copy = new byte[fPassword.length];
		System.arraycopy(fPassword, 0, copy, 0, fPassword.length);
		return copy;
	}

	public char[] toClearTextChars() {

		return toClearTextString().toCharArray();
	}

	public boolean isEmpty() {

		return fPassword.length == 0;
	}

	// object methods ---------------------------------------------------------

	@Override
	public int hashCode() {

		return Arrays.hashCode(fPassword);
	}

	@Override
	public boolean equals(Object obj) {

		// Compares the byte contents, so two instances built from the same text are equal and
		// share a hash code.
		return (obj instanceof XPassword)
			&& Arrays.equals(((XPassword)obj).fPassword, fPassword);
	}

	@Override
	public String toString() {

		return "********";
	}

	@Override
	protected void finalize() throws Throwable {

		clear();
		super.finalize();
	}

	// security methods -------------------------------------------------------

	public void clear() {

		XBytes.clear(fPassword);
	}

	public String toDigestString(XPasswordType type, String salt) {

		try {
		    String retval;

			switch (type) {

				case SHA_512_1OK: {
					// From the second round on, n is added as four big-endian bytes; for example,
					// n = 1 adds 00 00 00 01, and round 0 adds no counter.
					byte[] counterBytes = new byte[4];
					byte[] saltBytes = salt.getBytes(XCharset.UTF_8);
					byte[] allBytes = new byte[saltBytes.length + fPassword.length];

					System.arraycopy(saltBytes, 0, allBytes, 0, saltBytes.length);
					System.arraycopy(fPassword, 0, allBytes, saltBytes.length, fPassword.length);

					MessageDigest md = MessageDigest.getInstance("SHA-512");

					for (int n = 0; n < 10000; n++) {
						md.update(allBytes);

						if (n > 0) {
							counterBytes[0] = (byte)(n >> 24);
							counterBytes[1] = (byte)(n >> 16);
							counterBytes[2] = (byte)(n >> 8);
							counterBytes[3] = (byte)(n);

							md.update(counterBytes);
						}
						// The 64-byte digest replaces allBytes, so the salt and password are
						// hashed only in round 0 and every later round hashes the previous digest
						// plus the counter.
						allBytes = md.digest();
					}
					retval = XBytes.toHexString(allBytes);
				}
				break;

				default: {
                    throw new XRuntimeException("welvatec.core.password.UnknownPasswordType", type);
				}
			}
			return retval;
		}
		catch (Throwable ex) {
			throw new XRuntimeException("welvatec.core.password.CouldNotDigestPassword", ex);
		}
	}
}
