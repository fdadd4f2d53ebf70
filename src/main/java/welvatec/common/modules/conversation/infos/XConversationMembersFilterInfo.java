/*
 * Extends the shared filter info with a conversation ID, a member sort order, a member set, and an
 * option to drop disabled users.
 */
package welvatec.common.modules.conversation.infos;

import welvatec.common.modules.conversation.enums.XConversationMemberSortField;
import welvatec.common.modules.conversation.enums.XConversationMemberType;
import welvatec.common.utils.infos.XFilterInfo;
import welvatec.core.id.XObjectID;

public class XConversationMembersFilterInfo extends XFilterInfo
  {
  public XObjectID ConversationID;
  public XConversationMemberSortField SortField;
  public XConversationMemberType MemberType;
  public boolean ExcludeDisabledUser;
  }
