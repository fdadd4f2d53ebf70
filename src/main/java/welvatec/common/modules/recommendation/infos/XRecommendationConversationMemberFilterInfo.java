/*
 * Search input for getConversationRecommendedMembers, which extends the common filter info with
 * the conversation ID, a filter type, a list of member changes and a flag that limits results to
 * highly recommended members.
 */
package welvatec.common.modules.recommendation.infos;

import java.util.List;

import welvatec.common.modules.conversation.infos.XConversationMemberChangeInfo;
import welvatec.common.modules.recommendation.enums.XRecommendationFilterType;
import welvatec.common.utils.infos.XFilterInfo;
import welvatec.core.api.annotations.XAPIList;
import welvatec.core.id.XObjectID;

public class XRecommendationConversationMemberFilterInfo extends XFilterInfo {
	public XRecommendationFilterType FilterType;
	@XAPIList(XConversationMemberChangeInfo.class) public List<XConversationMemberChangeInfo> MemberChanges;
	public XObjectID ConversationID;
	public boolean LimitToHighlyRecommended;
}
