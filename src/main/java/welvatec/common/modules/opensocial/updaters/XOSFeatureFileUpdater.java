/*
 * Extends the object updater with a single key string, "Name", for one updatable field.
 */
package welvatec.common.modules.opensocial.updaters;

import welvatec.common.modules.object.updaters.XObjectUpdater;

public class XOSFeatureFileUpdater extends XObjectUpdater
{
	public static final String NAME = "Name";
}
