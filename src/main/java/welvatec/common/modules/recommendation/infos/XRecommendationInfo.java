package welvatec.common.modules.recommendation.infos;

/**
 * Encapsulates information about a recommendation. Not used directly but extended.
 *
 */
public abstract class XRecommendationInfo {
	public String RecommendationReason;
	public String RecommendationID;
	/**
	 * Boxed, so it may be null as well as true or false.
	 */
	public Boolean HighlyRecommended;
}
