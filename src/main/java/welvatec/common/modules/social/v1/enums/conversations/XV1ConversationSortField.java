/*
 * Keys a conversation query can sort by, the same as XV1CollectionSortField without
 * CONVERSATION_FIELD; XV1ConversationFilterInfo.sortField selects one.
 */
package welvatec.common.modules.social.v1.enums.conversations;

/** Sort parameters for conversations */
public enum XV1ConversationSortField {
	CONVERSATION_NAME,
	CONVERSATION_CREATED_DATE,
	CONVERSATION_TYPE,
	CONVERSATION_LAST_POST,
	CONVERSATION_IS_NEW,
	CONVERSATION_STATE,
	CONVERSATION_N_MESSAGES,
	CONVERSATION_N_MESSAGES_UNREAD,
	CONVERSATION_N_FOLLOWUPS,
	CONVERSATION_N_ENTERED,
	CONVERSATION_ACTIVITY,
	CONVERSATION_CONFERENCES,
}
