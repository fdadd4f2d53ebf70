package welvatec.common.modules.opensocial.enums;

/**
 * Data types a gadget user preference can hold.
 */
public enum XOSUserPrefDataType {
	/**
	 * true/false value
	 */
	BOOL,
	/**
	 * A value must be chosen for the enum user preference 
	 */
	ENUM,
	/**
	 * The setting is hidden from the user
	 */
	HIDDEN,
	/**
	 * Any floating point value
	 */
	NUMBER,
	/**
	 * A list of values
	 */
	LIST,
	/**
	 * user provide a textual string value
	 */
	STRING
}
