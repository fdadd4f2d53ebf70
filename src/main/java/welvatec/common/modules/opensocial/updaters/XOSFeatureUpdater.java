/*
 * Extends the object updater with two key strings, "Name" and "FeatureVersion", each spelled like
 * its constant.
 */
package welvatec.common.modules.opensocial.updaters;

import welvatec.common.modules.object.updaters.XObjectUpdater;

public class XOSFeatureUpdater extends XObjectUpdater
{
	public static final String NAME            = "Name";
	public static final String FEATURE_VERSION = "FeatureVersion";
}
