package welvatec.common.modules.chat.infos;

import welvatec.common.modules.notification.enums.XNotificationEvent;
import welvatec.core.info.XDTO;

/**
 * XChatTypeInfo provides information about each of the type of Chats available.
 */
@SuppressWarnings("unused")
public class XChatTypeInfo extends XDTO
{
   /**
    * Specifies the Chat type name.
    */
   public XNotificationEvent Type;

   /**
    * Specifies whether the user is allowed to like the Chat type.
    */
   public boolean Likeable;

   /**
    * Specifies whether the user is allowed to comment on the Chat type.
    */
   public boolean Commentable;
   
   /**
    * Specifies whether the user is allowed to edit the Chat type.
    */
   public boolean Editable;

   /**
    * Specifies whether the user is allowed to follow up the Chat type.
    */
   public boolean Followupable;

   /**
    * Specifies whether the Chat type supports aggregation in a montage.
    */
   public boolean Grouping;   // aggregated
   
   /**
    * Specifies whether the user is allowed to mark the Chat type.
    */
   public boolean Markable;
   
   /**
    * Specifies whether the user is allowed to remove the Chat type.
    */
   public boolean Removable;
   
   /**
    * Specifies whether the user is allowed to star/to-do/mark as read with the Chat type.
    */
   public boolean Starable;
}
