/*
 * Filter options for message lists: a cutoff date and two flags that default to false.
 */
package welvatec.common.modules.social.v1.filters.messages;

import java.util.Date;

import welvatec.core.info.XSocialDTO;

public class XV1MessageFilterInfo extends XSocialDTO
{
	public Date limitToMessagesSince;
	public boolean excludeMembershipMessages;
	public boolean flattenReplies;
}
