/*
 * Lists the orderings for sorting conversation members by name or display name.
 */
package welvatec.common.modules.conversation.enums;

public enum XConversationMemberSortField
  {
  CONVERSATION_MEMBER_NAME,
  CONVERSATION_MEMBER_NAME_USERS_FIRST,
  CONVERSATION_MEMBER_DISPLAY_NAME,
  CONVERSATION_MEMBER_DISPLAY_NAME_USERS_FIRST,
  }
