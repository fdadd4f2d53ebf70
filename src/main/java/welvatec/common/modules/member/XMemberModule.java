/*
 * Declares the server API for members. It runs integrity checks for the given warning types and
 * searches members in two ways: by string with a result cap and a realm scope, or by a filter
 * request. It also fetches one member by ID and moves a member into an external realm, reporting
 * the outcome as a boolean.
 */
package welvatec.common.modules.member;

import java.util.List;

import welvatec.common.modules.member.infos.XFindMembersRequestInfo;
import welvatec.common.modules.member.infos.XIntegrityWarningInfo;
import welvatec.common.modules.member.infos.XMemberInfo;
import welvatec.common.modules.member.infos.XMemberSearchInfo;
import welvatec.core.api.XAPIInterface;
import welvatec.core.api.annotations.XAPIList;
import welvatec.core.id.XObjectID;

/**
 * XMemberModule
 *
 *
 */
public interface XMemberModule
{

	interface Server
		extends XAPIInterface.Server
	{

		@XAPIList(XIntegrityWarningInfo.class)
		List<XIntegrityWarningInfo> checkIntegrity(@XAPIList(String.class) List<String> warningTypes);

		@XAPIList(XMemberSearchInfo.class)
		List<XMemberSearchInfo> findMembersWithLimit(
			String searchString,
			int limitToNMembers,
			boolean searchAllRealms);

		@XAPIList(XMemberSearchInfo.class)
		List<XMemberSearchInfo> findMembers(XFindMembersRequestInfo request);

		XMemberInfo getMember(XObjectID memberID);

		/**
		 * Moves the specified member into the external realm with the specified ID.
		 */
		boolean moveMemberToExternalRealm(
			XObjectID memberID,
			XObjectID externalRealmID);
	}
}
