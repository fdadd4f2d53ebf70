/*
 * A named location with its time zone string, listed in XUserProfileInfo.Locations.
 */
package welvatec.common.modules.user.infos;

import welvatec.core.info.XDTO;

public class XUserLocationInfo extends XDTO {

  public String Name;
  public String TimeZone;

}
