/*
 * A named link, held in XUserProfileInfo.Links beside the single Link string.
 */
package welvatec.common.modules.user.infos;

import welvatec.core.info.XDTO;

public class XUserLinkInfo extends XDTO {

  public String Name;
  public String Link;

}
