/*
 * Name and value pair for one entry in a group profile's CustomFields.
 */
package welvatec.common.modules.group.infos;

import welvatec.core.info.XDTO;

public class XGroupCustomFieldInfo extends XDTO {

    public String Name;
    public String Value;

}
