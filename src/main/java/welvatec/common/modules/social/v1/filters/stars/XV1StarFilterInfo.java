/*
 * Filter options for star lists: a sort field from the star module and its direction, string type
 * limits, one gadget ID, and flags for open, closed and gadgeted conversations.
 */
package welvatec.common.modules.social.v1.filters.stars;

import java.util.List;

import welvatec.common.modules.star.enums.XStarSummarySortField;
import welvatec.core.api.annotations.XAPIList;
import welvatec.core.id.XObjectID;
import welvatec.core.info.XSocialDTO;

public class XV1StarFilterInfo extends XSocialDTO
{
	public XStarSummarySortField sortField;
	public boolean sortOrderDescending;

	/**
	 * The annotation gives String as the list's element type.
	 */
	@XAPIList( String.class )
	public List<String> limitToType;
	
	public XObjectID limitToGadgetID;
	
	public boolean includeOpen, includeClosed;
	
	public boolean excludeGadgetedConversations;
}
