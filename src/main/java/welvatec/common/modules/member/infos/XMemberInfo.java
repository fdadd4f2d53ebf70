/*
 * Tagable member record returned by getMember. It holds a display name, internal, enabled and
 * deleted flags, wall and library IDs, three picture IDs, an outsider flag, a follower count and a
 * realm ID.
 */
package welvatec.common.modules.member.infos;

import welvatec.common.modules.tag.infos.XTagableInfo;
import welvatec.core.id.XObjectID;

/**
 * XMemberInfo
 *
 *
 */
public class XMemberInfo
	extends XTagableInfo
{

	public String DisplayName;

	public boolean Internal;

	public boolean Enabled;

	public boolean Deleted;

	public XObjectID WallID;

	public XObjectID LibraryID;

	public XObjectID OriginalPictureID;

	public XObjectID ProfilePictureID;

	public XObjectID ScaledPictureID;

	public boolean IsOutsider;

	public int NFollowers;

	public XObjectID RealmID;
}
