/*
 * Extends object info with a member's realm ID and realm data, a sync flag and sync date, and the
 * dates it was enabled and deleted.
 */
package welvatec.common.modules.member.infos;

import java.util.Date;

import welvatec.common.modules.object.infos.XObjectInfo;
import welvatec.core.id.XObjectID;

/**
 * XMemberDetailsInfo
 *
 *
 */
public class XMemberDetailsInfo
	extends XObjectInfo
{

	public XObjectID RealmID;

	public String RealmData;

	public boolean Synced;

	public Date SyncedDate;

	public Date EnabledDate;

	public Date DeletedDate;
}
