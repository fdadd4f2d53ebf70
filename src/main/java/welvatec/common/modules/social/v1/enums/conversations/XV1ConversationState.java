/*
 * Conversation states, with the same five constants in the same order as XV1CollectionState.
 */
package welvatec.common.modules.social.v1.enums.conversations;

/** conversation state enum */
public enum XV1ConversationState {
    OPEN_ACTIVE,
    CLOSED_RESOLVED,
    CLOSED_DROPPED,
    CLOSED_DISABLED,
    CLOSED_CHAINED,
}
