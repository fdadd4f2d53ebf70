/*
 * Declares the contact API as two nested interfaces, each extending the matching side of
 * XAPIInterface. Server holds the requests, which return contact infos, paged or filtered batches,
 * or lists of XObjectID. Client holds void callbacks that each carry an XUserInfo, plus a group
 * name for the two group events. The deprecated whole-list calls, getContacts and getContactIDs,
 * sit beside paged forms that take offset and limit.
 */
package welvatec.common.modules.contact;

import java.util.List;

import welvatec.common.modules.contact.infos.XContactAddInfo;
import welvatec.common.modules.contact.infos.XContactInfo;
import welvatec.common.modules.contact.infos.XContactsFilterInfo;
import welvatec.common.modules.contact.infos.XContactsFilteredInfo;
import welvatec.common.modules.contact.infos.XContactsInfo;
import welvatec.common.modules.contact.infos.XContactsPagedInfo;
import welvatec.common.modules.user.infos.XUserInfo;
import welvatec.core.api.XAPIInterface;
import welvatec.core.api.annotations.XAPIList;
import welvatec.core.id.XObjectID;

public interface XContactModule {

    interface Server extends XAPIInterface.Server {

        @Deprecated
        XContactsInfo getContacts();

        XContactsPagedInfo getContactsPaged(int offset, int limit, int typeFlag, int statusFlag);

        /**
         * Has the same parameters and return type as getContactsPaged, so only the method name
         * tells the two calls apart.
         */
        XContactsPagedInfo getContactsPagedEx(int offset, int limit, int typeFlag, int statusFlag);

        XContactInfo addContact(XContactAddInfo info);

        void removeContact(XObjectID userID);

        @Deprecated
        @XAPIList(XObjectID.class)
        List<XObjectID> getContactIDs();

        /**
         * The annotation names the element class of the returned list, which erasure strips from
         * List at run time.
         */
        @XAPIList(XObjectID.class)
        List<XObjectID> getContactIDsPaged(int offset, int limit);

        XContactsFilteredInfo getContactsFiltered(XContactsFilterInfo filterInfo);

    }

    interface Client extends XAPIInterface.Client {

        void contactAdded(XUserInfo userInfo);

        void contactRemoved(XUserInfo userInfo);

        void contactAddedToGroup(XUserInfo userInfo, String group);

        void contactRemovedFromGroup(XUserInfo userInfo, String group);

    }

}
