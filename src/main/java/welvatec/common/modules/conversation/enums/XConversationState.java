/*
 * Lists conversation states. Only OPEN_ACTIVE counts as open, and isClosed reports every other
 * state as closed, CLOSED_CHAINED included.
 */
package welvatec.common.modules.conversation.enums;

public enum XConversationState
  {
  OPEN_ACTIVE,
  CLOSED_RESOLVED,
  CLOSED_DROPPED,
  CLOSED_DISABLED,
  CLOSED_CHAINED;
  //--------------------------------------------------------------
  public boolean isOpen()
    {
    return this == OPEN_ACTIVE;
    }
  //--------------------------------------------------------------
  public boolean isClosed()
    {
    return !isOpen();
    }

  }
