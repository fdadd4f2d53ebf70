/*
 * Filter for a single social definition, holding only a social object view ID.
 */
package welvatec.common.modules.social.v1.filters.socialdefinition;

import welvatec.core.info.XSocialDTO;

public class XV1SocialDefinitionFilterInfo extends XSocialDTO
{
	public String socialObjectViewID;
}
