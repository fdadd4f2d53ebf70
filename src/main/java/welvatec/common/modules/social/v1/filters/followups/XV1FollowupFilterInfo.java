/*
 * Carries the options for listing followups as a plain data object: a sort field and direction,
 * type, assignee and assigner lists, and paired open/closed, read/unread and reply/no-reply flags.
 * Unset flags stay false and unset lists null.
 */
package welvatec.common.modules.social.v1.filters.followups;

import java.util.List;

import welvatec.common.modules.social.v1.enums.followups.XV1FollowupSortField;
import welvatec.common.modules.social.v1.enums.followups.XV1FollowupType;
import welvatec.core.api.annotations.XAPIList;
import welvatec.core.id.XObjectID;
import welvatec.core.info.XSocialDTO;

public class XV1FollowupFilterInfo extends XSocialDTO
{
	public XV1FollowupSortField sortField;
	public boolean sortOrderDescending;
	
	/**
	 * The annotation names XV1FollowupType as the list's element type.
	 */
	@XAPIList(XV1FollowupType.class)
	public List<XV1FollowupType> includeTypes;
	
	public boolean includeAssignee;
	public boolean includeAssigner;
	
	@XAPIList(XObjectID.class)
	public List<XObjectID> includeAssignees;
	
	@XAPIList(XObjectID.class)
	public List<XObjectID> includeAssigners;

	public boolean excludeSelfAssigned;
	public boolean includeOpen;
	public boolean includeClosed;
	public boolean includeRead, includeUnread;
	public boolean includeReply, includeNoReply;
}
