/*
 * Holds the filter and sort options for listing conversation details, extending the shared filter
 * info. Most options are primitive booleans that default to false, grouped as include, exclude and
 * limit-to switches over state, gadgets, walls, one-on-one, muting, stars and likes. Further
 * fields choose a widget type field to sort by and a widget type field to filter by. Filtering
 * works either on numbers, through three bounds, or on a string.
 */
package welvatec.common.modules.conversation.infos;

import java.util.Date;
import java.util.List;

import welvatec.common.modules.conversation.enums.XConversationDetailSortField;
import welvatec.common.modules.opensocial.enums.XOSGadgetTypeFieldType;
import welvatec.common.utils.infos.XFilterInfo;
import welvatec.core.api.annotations.XAPIList;
import welvatec.core.id.XObjectID;

// Filter information for conversation details
public class XConversationDetailFilterInfo extends XFilterInfo
  {
  public XConversationDetailSortField SortField;
  public boolean LimitToSortGTZero;
  public Date LimitToSortSince;
  public boolean IncludeOpen;
  public boolean IncludeClosed;
  public boolean IncludeDiscoverable;
  public boolean ExcludeMembered;
  public boolean IncludeHashTagFollowed;
  public boolean ExcludeZeroPosts;
  public boolean ExcludeWallsWithZeroPosts;
  public XObjectID LimitToGadgetID;

  /**
   * Lists several gadget IDs, alongside the single LimitToGadgetID above.
   */
  @XAPIList(XObjectID.class)
  public List<XObjectID> LimitToGadgetIDs;

  public String LimitToGadgetGroup;
  public String LimitToGadgetExternalID;
  public boolean IncludeGadgetTrackables;
  public boolean IncludeLastChatAncestors;
  public int NumLastChatBrotherInfos;
  public boolean ExcludeGadgetedConversations;
  public boolean LimitToGadgetedConversations;
  public XObjectID LimitToContainedConversations;
  public XObjectID LimitToContainingConversations;
  public boolean LimitToConferenceInProgress;
  public boolean LimitToStarred;
  /**
   * Boxed Integer, so null stays distinct from a count of zero; the same holds for LimitToNLikes.
   */
  public Integer LimitToNStars;
  public boolean LimitToLiked;
  public Integer LimitToNLikes;
  public XObjectID CommonMemberID;
  public boolean ExcludeWalls;
  public boolean LimitToWalls;
  public boolean LimitToUserWalls;
  public boolean LimitToGroupWalls;
  public boolean IncludeEnabled;
  public boolean IncludeDisabled;
  public boolean LimitToOneOnOne;
  public boolean ExcludeOneOnOne;
  public boolean ExcludeMuted;
  public boolean LimitToMuted;
  public boolean ExcludeFullyRead;
  public boolean ExcludeConversationInfos;
  public boolean IncludeConversationIDs;
  public boolean IncludeStarredConversationIDs;
  public String FilterByExternalID;

  // Widget type field used for sorting
  public String SortFieldName;
  public XOSGadgetTypeFieldType SortFieldType;
  public boolean SortFieldNumber;
  public boolean SortFieldCaseSensitive;

  // Widget type field used for filtering, with its numeric bounds
  public String FilterFieldName;
  public XOSGadgetTypeFieldType FilterFieldType;
  public boolean FilterFieldNumber;
  /**
   * Boxed Doubles, so each of the equal, at-least and at-most bounds can be left null on its own.
   */
  public Double FilterFieldNumberEQ;
  public Double FilterFieldNumberGE;
  public Double FilterFieldNumberLE;

  // String value to filter the widget type field by
  public String FilterFieldString;
  }
