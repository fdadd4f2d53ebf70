/*
 * A single name and value pair, listed in XUserProfileInfo.CustomFields.
 */
package welvatec.common.modules.user.infos;

import welvatec.core.info.XDTO;

public class XUserCustomFieldInfo extends XDTO {

  public String Name;
  public String Value;

}
