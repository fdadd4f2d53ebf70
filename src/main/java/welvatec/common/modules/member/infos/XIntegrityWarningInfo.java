/*
 * One integrity-check result: a localized message and a warning type, plus the user, second user,
 * group and realm IDs it concerns.
 */
package welvatec.common.modules.member.infos;

import welvatec.core.id.XObjectID;
import welvatec.core.info.XDTO;

/**
 * XIntegrityWarningInfo
 *
 *
 */
public class XIntegrityWarningInfo
	extends XDTO
{

	public String LocalizedMessage;

	public String WarningType;

	public XObjectID UserID;

	public XObjectID UserID2;

	public XObjectID GroupID;

	public XObjectID RealmID;
}
