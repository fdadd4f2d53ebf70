/*
 * Abstract phone number record: a name, the number as a string, and a private flag.
 */
package welvatec.common.modules.member.infos;

import welvatec.core.info.XDTO;

/**
 * XMemberPhoneNumberInfo
 *
 *
 */
public abstract class XMemberPhoneNumberInfo
	extends XDTO
{

	public String Name;

	public String Number;

	public boolean Private;
}
