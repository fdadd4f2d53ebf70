/*
 * The result of getContactsPaged and getContactsPagedEx. It has the same fields as XContactsInfo,
 * except that ContactGroupNames is typed as a Collection.
 */
package welvatec.common.modules.contact.infos;

import java.util.Collection;
import java.util.List;

import welvatec.core.api.annotations.XAPIList;
import welvatec.core.info.XDTO;

public class XContactsPagedInfo extends XDTO {

    @XAPIList(XContactInfo.class)
    public List<XContactInfo> ContactInfos;
    @XAPIList(String.class)
    public Collection<String> ContactGroupNames;

}
