/*
 * Group form of the member address type, adding no fields of its own.
 */
package welvatec.common.modules.group.infos;

import welvatec.common.modules.member.infos.XMemberAddressInfo;

public class XGroupAddressInfo extends XMemberAddressInfo {
}
