package welvatec.common.modules.opensocial.enums;

/**
 * Enumeration of the different views for rendering a conversation type.
 */
public enum XOSGadgetTypeView {
	/**
	 * Views in which a conversation type can be shown; used as a type's default view.
	 */
	WALL, RELATED_CONVERSATIONS, DOCUMENTS
}
