/*
 * Extends the object updater with nine key strings, each spelled like its constant in mixed case,
 * such as GADGET_ENABLED holding "GadgetEnabled".
 */
package welvatec.common.modules.opensocial.updaters;

import welvatec.common.modules.object.updaters.XObjectUpdater;

public class XOSGadgetUpdater extends XObjectUpdater
{
	/**
	 * Same "Name" value as the NAME keys of the feature and feature-file updaters.
	 */
	public static final String NAME                    = "Name";
	public static final String GADGET_ENABLED          = "GadgetEnabled";
	public static final String GADGET_AVAILABLE        = "GadgetAvailable";
	public static final String GADGET_SINGLETON        = "GadgetSingleton";
	public static final String GADGET_WIDGET_OBJECT_TYPE  = "GadgetWidgetObjectType";
	public static final String GADGET_DEVELOPMENT_PATH = "GadgetDevelopmentPath";
	public static final String GADGET_LOCAL            = "GadgetLocal";
	public static final String GADGET_SCOPE            = "GadgetScope";
	/**
	 * The value ends in "ID" in capitals, unlike the mixed-case constant name.
	 */
	public static final String GADGET_EXTERNAL_ID      = "GadgetExternalID";
}
