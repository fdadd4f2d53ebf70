/*
 * Keys a collection query can sort by; XV1CollectionFilterInfo.sortField picks one and
 * sortOrderDescending sets its direction.
 */
package welvatec.common.modules.social.v1.enums.collections;

/** Sort parameters for collections */
public enum XV1CollectionSortField {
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
    /**
     * Only key here that XV1ConversationSortField lacks.
     */
    CONVERSATION_FIELD,
}
