package welvatec.common.modules.social.v1.enums.conversations;

/**
 * Definition of all the different roles in the conversation context.
 */
public enum XV1ConversationRole {
    /**
     * Same constants in the same order as the collection and social object roles.
     */
    NONE,
    DISCOVERER,
    VIEWER,
    CONTRIBUTOR,
    HOST,
    MANAGER,
    BYPASS,
}
