/*
 * Search hit returned by findGroupsWithLimit. It extends the member search info with an address,
 * phone numbers, a manager ID, a manageable flag and a user count.
 */
package welvatec.common.modules.group.infos;

import java.util.List;

import welvatec.common.modules.member.infos.XMemberSearchInfo;
import welvatec.core.api.annotations.XAPIList;
import welvatec.core.id.XObjectID;

public class XGroupSearchInfo extends XMemberSearchInfo {

    public XGroupAddressInfo Address;
    public @XAPIList(XGroupPhoneNumberInfo.class) List<XGroupPhoneNumberInfo> PhoneNumbers;
    public XObjectID ManagerID;
    public boolean Manageable;
    public int GroupNUsers;

}
