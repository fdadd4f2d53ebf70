package welvatec.common.modules.recommendation.infos;

import welvatec.common.modules.user.infos.XUserSearchInfo;

/**
 * Encapsulates information about a recommended user.
 *
 */
public class XRecommendationUserInfo extends XRecommendationInfo {
	/**
	 * The user being recommended for following.
	 */
	public XUserSearchInfo UserInfo;
}
