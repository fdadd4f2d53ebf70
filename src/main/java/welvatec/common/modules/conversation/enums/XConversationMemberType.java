/*
 * Lists the sets of members a conversation member query can select.
 */
package welvatec.common.modules.conversation.enums;

public enum XConversationMemberType
  {
  ALL_DIRECT_MEMBERS,
  ALL_USER_MEMBERS,
  ALL_USER_MEMBERS_AND_ALL_DIRECT_GROUPS
  }
