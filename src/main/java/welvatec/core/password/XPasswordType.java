package welvatec.core.password;

/** This class defines what type of password hashing should be done. */

public enum XPasswordType {

	/** One-way hash of the salted password using SHA-512 applied 10,000 times. */
	SHA_512_1OK,
}
