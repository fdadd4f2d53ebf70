/*
 * Kinds of filter a conversation member recommendation search can set.
 */
package welvatec.common.modules.recommendation.enums;

public enum XRecommendationFilterType {
	CONTACTS,
	GROUPS,
	RECOMMENDATIONS;
}
