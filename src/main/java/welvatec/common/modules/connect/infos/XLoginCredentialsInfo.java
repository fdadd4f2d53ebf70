package welvatec.common.modules.connect.infos;

import welvatec.core.info.XDTO;

/**
 * XLoginCredentialsInfo defines credentials for accessing the Connect from the client.
 */
public class XLoginCredentialsInfo
   extends XDTO
{
   /**
    * Specifies the full displayname or user email alias.
    */
   public String UserName;
   
   /**
    * Specifies the password for UserName.
    */
   public String UserPassword;
}
