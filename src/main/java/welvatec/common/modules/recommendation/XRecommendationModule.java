/*
 * Declares the point-to-point server API for recommendations: callers page through users
 * recommended to follow, fetch members recommended for a conversation, and remove recommendations
 * of either kind. Each list result and list parameter carries an XAPIList annotation naming its
 * element type for the API layer. Each removal comes in a deprecated form that takes bare
 * recommendee IDs and an Ex form that takes remove infos, which also carry a recommendation ID.
 */
package welvatec.common.modules.recommendation;

import java.util.List;

import welvatec.common.modules.member.infos.XMemberInfo;
import welvatec.common.modules.recommendation.infos.XFollowRecommendationRemoveInfo;
import welvatec.common.modules.recommendation.infos.XMemberRecommendationRemoveInfo;
import welvatec.common.modules.recommendation.infos.XRecommendationConversationMemberFilterInfo;
import welvatec.common.modules.recommendation.infos.XRecommendationMemberInfo;
import welvatec.common.modules.recommendation.infos.XRecommendationUserInfo;
import welvatec.core.api.XAPIInterface;
import welvatec.core.api.annotations.XAPIList;
import welvatec.core.id.XObjectID;

public interface XRecommendationModule {
	
	//===============================================================================================================================================
	// POINT-TO-POINT
	//===============================================================================================================================================
	public interface Server extends XAPIInterface.Server {
		/**
		 * The index and limit arguments select one page of the follow recommendations rather than
		 * the whole list.
		 */
		@XAPIList(XRecommendationUserInfo.class)
		public List<XRecommendationUserInfo> getFollowUserRecommendations(int index, int limit);
		@Deprecated
		public void removeFollowUserRecommendations(@XAPIList(XObjectID.class) List<XObjectID> recommendeeIDs);
		public void removeFollowUserRecommendationsEx(@XAPIList(XFollowRecommendationRemoveInfo.class) List<XFollowRecommendationRemoveInfo> recommendationRemoveInfos);
		/**
		 * The list annotation names XRecommendationMemberInfo, matching the declared element type;
		 * the annotation, not the generic type, tells the API layer
		 * what to serialize.
		 */
		@XAPIList(XRecommendationMemberInfo.class)
		public List<XRecommendationMemberInfo> getConversationRecommendedMembers(XRecommendationConversationMemberFilterInfo searchInfo);
		@Deprecated
		public void removeMemberRecommendations(@XAPIList(XObjectID.class) List<XObjectID> persons, XObjectID conversationID);
		/**
		 * This removal is scoped to the conversation whose ID is passed with the list, while
		 * follow removal takes no conversation.
		 */
		public void removeMemberRecommendationsEx(@XAPIList(XMemberRecommendationRemoveInfo.class) List<XMemberRecommendationRemoveInfo> recommendationRemoveInfos, XObjectID conversationID);
	}
}
