package welvatec.common.modules.social.v1.enums.csservers;

/**
	Client Sync Server Types
		<ul>
			<li>COPY</li>
			<li>LINK</li>
		</ul>
 */
public enum XV1CSServerType {
	/**
	 * Client sync server types, either copying or linking.
	 */
	COPY, LINK
}
