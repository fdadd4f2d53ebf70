package welvatec.common.modules.social.v1.filters.socialobjects;

import java.util.Date;
import java.util.List;

import welvatec.common.modules.social.v1.enums.socialdefinitions.XV1SocialDefinitionFieldType;
import welvatec.common.modules.social.v1.enums.socialobjects.XV1SocialObjectSortField;
import welvatec.core.api.annotations.XAPIList;
import welvatec.core.id.XObjectID;
import welvatec.core.info.XSocialDTO;

public class XV1SocialObjectFilterInfo extends XSocialDTO
{
	public XV1SocialObjectSortField sortField;
	public boolean sortOrderDescending;
	
	public boolean limitToSortGTZero;
	public Date limitToSortSince;
	
	public boolean excludeOpen;
	public boolean excludeClosed;
	public boolean includeDiscoverable;

	/**
	 * Makes it so that any collections which are known to be members of are not returned.
	 */
	public boolean excludeMembered;
	
	/**
	 * This single ID sits beside the limitToGadgetIDs list below, and both are null when unset.
	 */
	public XObjectID limitToGadgetID;
	
	/**
	 * List of gadget IDs to limit to.
	 */
	@XAPIList(XObjectID.class)
	public List<XObjectID> limitToGadgetIDs;
	
	public String limitToGadgetGroup;
	public String limitToGadgetExternalID;

	public boolean includeGadgetTrackables;
	
	public XObjectID limitToContainedConversations;		// limit to collections contained in a conversation
	public XObjectID limitToContainingConversations;	// limit to collections that contain the conversation

	public boolean limitToConferenceInProgress;
	
	public boolean limitToStarred;
	/**
	 * Integer rather than int, so null can mean unset, distinct from zero.
	 */
	public Integer limitToNStars;
	public boolean limitToLiked;
	public Integer limitToNLikes;
	/**
	 * Deprecated yet still present; both are boxed, so null stays distinct from zero.
	 */
	@Deprecated public Integer limitToRating;
	@Deprecated public Integer limitToRatings;
	
	public XObjectID commonMemberID;

	/**
	 * excludeMuted and limitToMuted are independent booleans, and nothing here stops both being
	 * true.
	 */
	public boolean excludeMuted;
	public boolean limitToMuted;
	
	public boolean excludeFullyRead;

	// These affect sorting and additional filtering
	public XV1SocialDefinitionFieldType sortFieldType;
	public String sortFieldName;
	public boolean isSortFieldNumber;
	public boolean isSortFieldCaseSensitive;

	public XV1SocialDefinitionFieldType filterFieldType;
	public String filterFieldName;
	public boolean isFilterFieldNumber;

	/**
	 * Boxed Double, so each bound can be null independently of the other.
	 */
	public Double filterFieldNumberGE;
	public Double filterFieldNumberLE;
	public String filterFieldString;

	public String filterByExternalID;
}
