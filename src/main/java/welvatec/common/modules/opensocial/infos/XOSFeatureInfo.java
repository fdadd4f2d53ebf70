package welvatec.common.modules.opensocial.infos;

import welvatec.common.modules.object.infos.XObjectInfo;

/**
 * The XOS Feature info class exposes information about a single feature.
 */
public class XOSFeatureInfo extends XObjectInfo {
	/**
	 * Version paired with the feature name at creation time.
	 */
	public String FeatureVersion;
}
