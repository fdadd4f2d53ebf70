/*
 * Name and link string pair, held in the Links list of a group profile.
 */
package welvatec.common.modules.group.infos;

import welvatec.core.info.XDTO;

public class XGroupLinkInfo extends XDTO {

    public String Name;
    public String Link;

}
