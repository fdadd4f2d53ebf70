/*
 * Names a follow recommendation to remove, by recommendee and recommendation ID.
 */
package welvatec.common.modules.recommendation.infos;

public class XFollowRecommendationRemoveInfo extends XRecommendationRemoveInfo {
	
}
