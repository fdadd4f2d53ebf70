package welvatec.common.modules.chat.infos;

import java.util.List;

import welvatec.core.api.annotations.XAPIList;
import welvatec.core.info.XDTO;

/**
 * XChatGetInfo packages requested XChatInfo and any requested referenced XDTO infos.
 */
@SuppressWarnings("unused")
public class XChatGetInfo extends XDTO
{
   /**
    * Specifies the requested XChatInfo.
    */
   public XChatInfo ChatInfo;

   /**
    * Specifies the requested referenced infos or null.
    */
   @XAPIList(XDTO.class)
   public List<XDTO> ReferencedInfos;
}
