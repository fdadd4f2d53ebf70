/*
 * Holds one option for filtering gadget definitions: an external ID prefix.
 */
package welvatec.common.modules.social.v1.filters.gadgetdefinitions;

import welvatec.core.info.XSocialDTO;

public class XV1GadgetDefinitionsFilterInfo extends XSocialDTO
{
	public String externalIDPrefix;
}
