package welvatec.common.modules.recommendation.infos;

import welvatec.common.modules.member.infos.XMemberInfo;

/**
 * Encapsulates information about a recommended conversation member.
 *
 */
public class XRecommendationMemberInfo extends XRecommendationInfo {
	/**
	 * The member being recommended, with the recommendation data inherited.
	 */
	public XMemberInfo MemberInfo;
}
