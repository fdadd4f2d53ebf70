/*
 * The result of the deprecated getContacts. Its list of group names stands apart from the group
 * names that each XContactInfo carries.
 */
package welvatec.common.modules.contact.infos;

import java.util.List;

import welvatec.core.api.annotations.XAPIList;
import welvatec.core.info.XDTO;

public class XContactsInfo extends XDTO {

    @XAPIList(XContactInfo.class)
    public List<XContactInfo> ContactInfos;
    @XAPIList(String.class)
    public List<String> ContactGroupNames;

}
