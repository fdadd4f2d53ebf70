package welvatec.common.modules.social.v1.filters.people;

import welvatec.core.info.XSocialDTO;

/**
 * isEnabled and isDisabled both default to false when left unset.
 */
public class XV1PeopleFilterInfo extends XSocialDTO
{
	// match front of name
	public String startsWith;

	// bulk fetch enabled or disabled
	public boolean isEnabled, isDisabled;

	// exclude from the above disabled group those that are hidden
	public boolean excludeHidden;
}
