package welvatec.common.modules.social.v1.enums.followups;

/** Sort parameters for followups */
public enum XV1FollowupSortField {
	/**
	 * Sort keys used when listing followups.
	 */
	FOLLOWUP_CREATED_DATE,
	FOLLOWUP_TYPE,
	FOLLOWUP_CHAT_DATE,
	FOLLOWUP_RECENT_ACTIVITY,
}
