/*
 * One findMembers result row. It flattens member data together with the realm name and its
 * internal flag, the object type, an e-mail address, a following flag and a follower count.
 */
package welvatec.common.modules.member.infos;

import welvatec.core.id.XObjectID;
import welvatec.core.info.XDTO;

/**
 * XMemberSearchInfo
 *
 *
 */
public class XMemberSearchInfo
	extends XDTO
{

	public XObjectID ID;

	public String Name;

	public String DisplayName;

	public String ObjectType;

	public XObjectID RealmID;

	public String RealmName;

	public boolean RealmInternal;

	public boolean Enabled;

	public boolean Deleted;

	public XObjectID WallID;

	public String EMailAddress;

	public XObjectID ProfilePictureID;

	public XObjectID ScaledPictureID;

	public boolean IsOutsider;

	public boolean Following;

	public int NFollowers;
}
