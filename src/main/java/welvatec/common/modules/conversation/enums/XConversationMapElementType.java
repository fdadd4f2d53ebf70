/*
 * Enumerates the kinds of element that a conversation map entry can carry.
 */
package welvatec.common.modules.conversation.enums;

public enum XConversationMapElementType
  {
  FOLLOWUP_ASSIGNEE_READ,
  FOLLOWUP_ASSIGNEE_UNREAD,
  FOLLOWUP_ASSIGNER,
  RTC_CONFERENCE,
  WIDGET,
  VERSION,
  CHAT_UNREAD,
  CHAT_READ,
  ANNOTATION,
  }
