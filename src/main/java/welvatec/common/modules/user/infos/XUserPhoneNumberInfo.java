/*
 * Reuses XMemberPhoneNumberInfo under a user type for the PhoneNumbers lists in user infos.
 */
package welvatec.common.modules.user.infos;

import welvatec.common.modules.member.infos.XMemberPhoneNumberInfo;

public class XUserPhoneNumberInfo extends XMemberPhoneNumberInfo {

}
