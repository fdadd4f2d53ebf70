/*
 * The result of getContactsFiltered: a list of XContactInfo plus an EndOfData flag.
 */
package welvatec.common.modules.contact.infos;

import java.util.List;

import welvatec.core.api.annotations.XAPIList;
import welvatec.core.info.XDTO;

public class XContactsFilteredInfo extends XDTO {

    @XAPIList(XContactInfo.class)
    public List<XContactInfo> ContactInfos;
    public boolean EndOfData;

}
