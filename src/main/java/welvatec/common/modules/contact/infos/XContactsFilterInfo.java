/*
 * The argument to getContactsFiltered; it adds a sort choice and an offline-exclusion flag to the
 * inherited XFilterInfo fields.
 */
package welvatec.common.modules.contact.infos;

import welvatec.common.modules.contact.enums.XContactsFilterSortField;
import welvatec.common.utils.infos.XFilterInfo;

public class XContactsFilterInfo extends XFilterInfo {

    public XContactsFilterSortField SortField;
    public boolean ExcludeOfflineContacts;

}
