package welvatec.common.modules.opensocial.infos;

import welvatec.core.annotations.XDisallowInstantiation;

/**
 * Provides static constants for the well-known XOSGadget External IDs.
 * <p>
 * No instantiation is allowed on this class because it's purely a static container.
 *
 */
@XDisallowInstantiation
public final class XOSGadgetExternalIDs {

	/**
	 * Private so the class cannot be instantiated.
	 */
	private XOSGadgetExternalIDs () {}
	
	/**
	 * Used as keys for getGadgetByExternalID; changing a value breaks lookup of gadgets already
	 * stored under the old string.
	 */
	public static final String COLLECTION_GADGET_EXTERNAL_ID = "welvatec.CollectionGadget";
	public static final String SITE_GADGET_EXTERNAL_ID = "welvatec.SiteGadget";
	public static final String PHOTO_GADGET_EXTERNAL_ID = "welvatec.PhotoGadget";
	public static final String POLL_GADGET_EXTERNAL_ID = "welvatec.PollGadget";
	public static final String MAP_GADGET_EXTERNAL_ID = "welvatec.MapGadget";
	public static final String APPROVAL_GADGET_EXTERNAL_ID = "welvatec.ApprovalGadget";
	public static final String UCM_GADGET_EXTERNAL_ID = "welvatec.UCMGadget";
}
