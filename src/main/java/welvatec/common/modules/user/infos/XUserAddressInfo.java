/*
 * Reuses XMemberAddressInfo unchanged under a user type, held as Address in XUserProfileInfo and
 * XUserSearchInfo.
 */
package welvatec.common.modules.user.infos;

import welvatec.common.modules.member.infos.XMemberAddressInfo;

public class XUserAddressInfo extends XMemberAddressInfo {

}
