/*
 * Gadget data passed to Client callbacks and returned by the getGadget calls: flags, scope,
 * external ID, size, content view URLs, and nested type and locale info.
 */
package welvatec.common.modules.opensocial.infos;

import welvatec.common.modules.object.infos.XObjectInfo;
import welvatec.common.modules.opensocial.enums.XOSGadgetScope;
import welvatec.core.info.XInfo;

/**
 * Represents some of the interesting data attributes from the XOSGadget entity's about gadget.
 */
public class XOSGadgetInfo extends XObjectInfo {
	public boolean GadgetEnabled;
	public boolean GadgetAvailable;
	public boolean GadgetSingleton;
	public XOSGadgetScope GadgetScope;
	/**
	 * The value getGadgetByExternalID matches; well-known values sit in XOSGadgetExternalIDs.
	 */
	public String GadgetExternalID;
	public boolean GadgetLocal;
	public int GadgetHeight;
	public int GadgetWidth;
	public XInfo GadgetContentViewUrls;
	public XOSGadgetTypeInfo GadgetTypeInfo;
	public XOSLocaleInfo GadgetLocaleInfo;
}
