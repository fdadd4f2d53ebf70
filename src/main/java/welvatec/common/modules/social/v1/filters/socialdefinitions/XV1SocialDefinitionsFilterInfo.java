/*
 * Filter for social definition lists: an external ID prefix and a social object view ID.
 */
package welvatec.common.modules.social.v1.filters.socialdefinitions;

import welvatec.core.info.XSocialDTO;

public class XV1SocialDefinitionsFilterInfo extends XSocialDTO
{
	public String externalIDPrefix;
	public String socialObjectViewID;
}
