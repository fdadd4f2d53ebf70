/*
 * Names a conversation member recommendation to remove, by recommendee and recommendation ID.
 */
package welvatec.common.modules.recommendation.infos;

public class XMemberRecommendationRemoveInfo extends XRecommendationRemoveInfo {
	
}
