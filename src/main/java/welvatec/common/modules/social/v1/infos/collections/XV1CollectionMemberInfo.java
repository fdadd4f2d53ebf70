/*
 * Describes one collection membership on top of the picture DTO: a role enum, direct, hidden and
 * locked flags, and a members URL.
 */
package welvatec.common.modules.social.v1.infos.collections;

import java.net.URL;

import welvatec.common.modules.social.v1.enums.collections.XV1CollectionRole;
import welvatec.common.modules.social.v1.utils.XV1PictureInfo;

public class XV1CollectionMemberInfo extends XV1PictureInfo
{
	public boolean isDirect;
	public XV1CollectionRole role;
	public boolean isHidden;
	public boolean isLocked;
	public URL membersURL;
}
