package welvatec.common.modules.chat.infos;

import welvatec.common.modules.document.infos.XVersionInfo;
import welvatec.core.info.XDTO;

/**
 * XChatVersionInfo provides an edit version for a Chat edit.
 */
@SuppressWarnings("unused")
public class XChatVersionInfo extends XDTO
{
   /**
    * Specifies the info.
    */
   public XVersionInfo VersionInfo;
   
   /**
    * Specifies the actual text.
    */
   public String Text;
   
   /**
    * Specifies the plain text.
    */
   public String PlainText;
}
