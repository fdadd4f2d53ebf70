/*
 * Six boolean flags, each naming one people count to exclude; Java leaves every flag false until a
 * caller sets it.
 */
package welvatec.common.modules.social.v1.filters.people;

import welvatec.core.info.XSocialDTO;

public class XV1PeopleStatisticFilterInfo extends XSocialDTO
{
	public boolean excludeFlagsCount;
	public boolean excludeFavoritesCount;
	public boolean excludeFollowersCount;
	public boolean excludeFollowingCount;
	public boolean excludeNewConversationsCount;
	public boolean excludeSocialObjectsCount;
}
