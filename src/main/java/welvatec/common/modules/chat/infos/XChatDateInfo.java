package welvatec.common.modules.chat.infos;

import java.util.Date;

import welvatec.core.info.XDTO;

/**
 * XChatDateInfo provides date for a list of Chats of a given Date that had some change.
 */
@SuppressWarnings("unused")
public class XChatDateInfo extends XDTO
{
   /**
    * Specifies the Date.
    */
   public Date Date;
   
   /**
    * Specifies a count of Chats for that Date.
    */
   public int Count;
}
