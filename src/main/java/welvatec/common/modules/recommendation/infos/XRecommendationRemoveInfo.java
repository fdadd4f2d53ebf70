/*
 * Holds the fields shared by both remove infos: the recommendee's object ID and the
 * recommendation's string ID.
 */
package welvatec.common.modules.recommendation.infos;

import welvatec.core.id.XObjectID;

public abstract class XRecommendationRemoveInfo {
	public XObjectID RecommendeeID;
	public String RecommendationID;
}
