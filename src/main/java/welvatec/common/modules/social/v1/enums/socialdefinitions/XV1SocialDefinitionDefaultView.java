package welvatec.common.modules.social.v1.enums.socialdefinitions;

/**
 * Social Objects Default Views
 */
public enum XV1SocialDefinitionDefaultView {
	/**
	 * Views a social object can open to by default.
	 */
	WALL,
	RELATED_CONVERSATIONS,
	DOCUMENTS,
}
