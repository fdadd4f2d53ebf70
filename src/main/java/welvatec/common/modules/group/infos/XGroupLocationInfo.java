/*
 * Name and time zone pair, held in the Locations list of a group profile.
 */
package welvatec.common.modules.group.infos;

import welvatec.core.info.XDTO;

public class XGroupLocationInfo extends XDTO {

    public String Name;
    public String TimeZone;

}
