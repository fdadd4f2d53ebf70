/*
 * Group form of the member phone number type, adding no fields.
 */
package welvatec.common.modules.group.infos;

import welvatec.common.modules.member.infos.XMemberPhoneNumberInfo;

public class XGroupPhoneNumberInfo extends XMemberPhoneNumberInfo {
}
