package welvatec.common.modules.social.v1.filters.collections;

import java.util.Date;

import welvatec.common.modules.social.v1.enums.collections.XV1CollectionSortField;
import welvatec.core.id.XObjectID;
import welvatec.core.info.XSocialDTO;

/**
 * The parameters to use when filtering result sets.
 */
public class XV1CollectionFilterInfo extends XSocialDTO {
    // sorting option
	public XV1CollectionSortField sortField;
	/**
	 * Applies to sortField; false means ascending.
	 */
	public boolean sortOrderDescending;

    // limit results by date and time
	public boolean limitToSortGTZero;
	/**
	 * Date limit paired with limitToSortGTZero.
	 */
	public Date limitToSortSince;

    // limit results by ready status
	public boolean excludeOpen;
	/**
	 * excludeOpen and excludeClosed filter by state; setting both together could exclude every
	 * result.
	 */
	public boolean excludeClosed;

    // whether to include public conversations
	public boolean includeDiscoverable;

    // whether to exclude conversations in which I'm a member
	public boolean excludeMembered;

    // whether to automatically include gadget conversations on the resultset regardless of matching.
	public boolean includeGadgetTrackables;

    // should the search be restricted to conversations involving a conversation with the given id
	public XObjectID limitToContainedConversations;
	/**
	 * The contained and containing limits point in opposite directions around the given
	 * conversation.
	 */
	public XObjectID limitToContainingConversations;

    // should we limit results to only conversations with live RTC conferences
	public boolean limitToConferenceInProgress;

    // limit results by stars
	public boolean limitToStarred;
	/**
	 * Boxed Integer so that null can mean no star-count limit, apart from limitToStarred.
	 */
	public Integer limitToNStars;

    // should we limit results to only one for which we've explicitly expressed interest (via likes)
	public boolean limitToLiked;
	/**
	 * Boxed Integer so that null can mean no like-count limit.
	 */
	public Integer limitToNLikes;

	// number of ratings for the object
	@Deprecated
	public Integer limitToRating;
	/**
	 * Both rating limits are deprecated; limitToNStars and limitToNLikes remain.
	 */
	@Deprecated
	public Integer limitToRatings;

	// limit to collections that i have in common with another member
	public XObjectID commonMemberID;

    // should we exclude muted conversations.
	public boolean excludeMuted;
	// should we include only muted conversations.
	public boolean limitToMuted;

    // should we exclude 100% read conversations, i.e. where unread conversation
    // board items are zero
	public boolean excludeFullyRead;

    // the externalId of the object
	public String filterByExternalID;

}
