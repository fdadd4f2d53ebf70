package welvatec.common.modules.social.v1.enums.csservers;

/**
	Field data types
		<ul>
			<li>PASSWORD</li>
			<li>STRING</li>
			<li>BOOLEAN</li>
		</ul>
 */
public enum XV1CSFieldDataType {
	/**
	 * PASSWORD is its own data type, separate from STRING.
	 */
	PASSWORD, STRING, BOOLEAN
}
