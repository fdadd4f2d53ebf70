/*
 * Filter request for findMembers: a search string, whether to search all realms, and whether users
 * and groups are included.
 */
package welvatec.common.modules.member.infos;

import welvatec.common.utils.infos.XFilterInfo;

/**
 * XFindMembersRequestInfo
 *
 *
 */
public class XFindMembersRequestInfo
	extends XFilterInfo
{

	public String SearchString;

	public boolean SearchAllRealms;

	public boolean IncludeUsers;

	public boolean IncludeGroups;
}
