/*
 * Scope values held in XOSGadgetInfo.GadgetScope and passed to getAllAvailableScopedGadgets.
 */
package welvatec.common.modules.opensocial.enums;

public enum XOSGadgetScope {
	TYPE, CONVERSATION
}
