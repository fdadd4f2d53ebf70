/*
 * Holds two sort choices, carried by XContactsFilterInfo.SortField into getContactsFiltered.
 */
package welvatec.common.modules.contact.enums;

public enum XContactsFilterSortField {

    CONTACT_NAME,
    CONTACT_ONLINE_FIRST,

}
