/*
 * Abstract postal address record for a member, with two address lines, building, office, city,
 * state, country and zip code, all stored as strings.
 */
package welvatec.common.modules.member.infos;

import welvatec.core.info.XDTO;

/**
 * XMemberAddressInfo
 *
 *
 */
public abstract class XMemberAddressInfo
	extends XDTO
{

	public String Line1;

	public String Line2;

	public String Building;

	public String Office;

	public String City;

	public String State;

	public String Country;

	public String ZipCode;
}
