/*
 * Enumerates notification groups, each carrying a deprecation flag plus a push type string and a
 * push category string. The three shorter constructors all delegate to the four-argument one,
 * filling in false for the flag and "unknown" for both strings when omitted, so every field is
 * always set. Several groups share a category, such as POST_CREATED_CATEGORY, while the push types
 * of the non-deprecated groups other than ENABLED are all distinct.
 */
package welvatec.common.modules.notification.enums;

public enum XNotificationGroup {
	/**
	 * Uses the no-argument constructor, so it is not deprecated and both push strings are
	 * "unknown".
	 */
	ENABLED,
	USER_WALL_POST ("post-w", "POST_CREATED_CATEGORY"),
	ONE_ON_ONE_POST ("post-1", "POST_CREATED_CATEGORY"),
	/**
	 * The category is passed explicitly as "unknown", the same value the defaulting constructors
	 * fill in, so it cannot be told apart from a group that omitted it.
	 */
	POST_LIKED ("post-liked", "unknown"),
	POST_REMOVED ("post-removed", "unknown"),
	CONVERSATION_POST ("post", "POST_CREATED_CATEGORY"),
	CONFERENCE_STARTED ("conf", "CONF_STARTED_CATEGORY"),
	DOCUMENT_CREATED ("doc", "POST_CREATED_CATEGORY"),
	CONVERSATION_MEMBERSHIP_CHANGED ("mem", "MEMBERSHIP_CHANGED_CATEGORY"),
	GROUP_MEMBERSHIP_CHANGED ("grp", "MEMBERSHIP_CHANGED_CATEGORY"),
	// Followup
	//
	FOLLOWUP_OPENED_FYI ("fa-fyi", "FLAG_OPENED_CATEGORY"),
	FOLLOWUP_OPENED_PR ("fa-pr", "FLAG_OPENED_CATEGORY"),
	FOLLOWUP_OPENED_PRU ("fa-pru", "FLAG_OPENED_CATEGORY"),
	FOLLOWUP_CLOSED_ASSIGNER_FYI ("fc-fyi-asnr", "FLAG_CLOSED_CATEGORY"),
	FOLLOWUP_CLOSED_ASSIGNER_PR ("fc-pr-asnr", "FLAG_CLOSED_CATEGORY"),
	FOLLOWUP_CLOSED_ASSIGNER_PRU ("fc-pru-asnr", "FLAG_CLOSED_CATEGORY"),
	FOLLOWUP_CLOSED_ASSIGNEE_FYI ("fc-fyi-asne", "FLAG_CLOSED_CATEGORY"),
	FOLLOWUP_CLOSED_ASSIGNEE_PR ("fc-pr-asne", "FLAG_CLOSED_CATEGORY"),
	FOLLOWUP_CLOSED_ASSIGNEE_PRU ("fc-pru-asne", "FLAG_CLOSED_CATEGORY"),
	
	// @deprecated
	//
	@Deprecated USER_CHAT (true),
	// System Conversation
	//
	@Deprecated SYSTEM_CONVERSATION (true), 
	/**
	 * Deprecated groups pass only the flag, so their push type and category fall back to
	 * "unknown".
	 */
	@Deprecated SYSTEM_CONVERSATION_CREATED (true), 
	// System Targeted Message
	//
	@Deprecated SYSTEM_FOLLOWUP_OPENED_YOU (true),
	@Deprecated SYSTEM_FOLLOWUP_CLOSED_YOU (true),
	// User message
	//
	@Deprecated USER_ONE_ON_ONE_POST (true),
	@Deprecated SYSTEM_CONVERSATION_MEMBERSHIP_CHANGED_YOU (true),
	;
	
	// Definition Control
	//
	private final boolean fDeprecated;
	private final String fPushType;
	private final String fPushCategory;
	
	
	// Object Support
	//
	private XNotificationGroup ()
		{ this(false); }
	private XNotificationGroup (boolean deprecated)
		{ this(deprecated, "unknown", "unknown"); }
	private XNotificationGroup (String pushType, String pushCategory)
		{ this(false, pushType, pushCategory); }
	private XNotificationGroup (boolean deprecated, String pushType, String pushCategory)
	{
		fDeprecated = deprecated;
		fPushType = pushType;
		fPushCategory = pushCategory;
	}
	
	
	// Definition Support
	//
	public boolean isDeprecated ()
		{ return fDeprecated; }
	public String getPushType ()
		{ return fPushType; }
	public String getPushCategory ()
		{ return fPushCategory; }

}
