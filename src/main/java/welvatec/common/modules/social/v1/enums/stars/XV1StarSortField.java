package welvatec.common.modules.social.v1.enums.stars;

/** Sort Fields for sorting starred objects. */
public enum XV1StarSortField {
	/**
	 * Sort keys for starred objects, by starring date or by name.
	 */
	STARRED_DATE,
	NAME
}
