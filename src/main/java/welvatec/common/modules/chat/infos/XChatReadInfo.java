package welvatec.common.modules.chat.infos;

import welvatec.core.info.XDTO;
import welvatec.core.utils.XChatsRead;

/**
 * XChatReadInfo provides information about the read status of a user. It is typically be owned by a user or a
 * collection.
 */
@SuppressWarnings("unused")
public class XChatReadInfo extends XDTO
{
   /**
    * Specifies the total number of necessary chats.
    */
   public int NChats;
   
   /**
    * Specifies the total number of necessary chats that require mark as read/unread/to-do.
    */
   public int NMarkableChats;
   
   /**
    * Specifies the total number of unread chats (from ChatsRead subtracted from NChats).
    */
   public int NUnread;
   
   /**
    * Specifies the array of marked chat ID's subdivided into read and to-do.
    */
   public XChatsRead ChatsRead;
}
