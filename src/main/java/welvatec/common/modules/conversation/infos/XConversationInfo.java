/*
 * Serves as the abstract base for conversation data, adding to the tagable info many public
 * fields. These include the state with who changed it and when, discoverability and scoping,
 * external IDs, locale settings, chat counts and recent chats, and conference info. Picture IDs,
 * retention, kind flags, membership rules and counts, the type widget and the root folder complete
 * it. XConvInfo is a concrete subclass with no added members.
 */
package welvatec.common.modules.conversation.infos;

import java.util.Collection;
import java.util.Date;
import java.util.List;

import welvatec.common.modules.chat.infos.XChatInfo;
import welvatec.common.modules.conversation.enums.XConversationState;
import welvatec.common.modules.rtc.infos.XRTCConferenceInfo;
import welvatec.common.modules.tag.infos.XTagableInfo;
import welvatec.common.modules.widget.infos.XWidgetInfo;
import welvatec.core.api.annotations.XAPIList;
import welvatec.core.id.XObjectID;

//-----------------------------------------------------------------
// XConversationInfo
//-----------------------------------------------------------------
public abstract class XConversationInfo extends XTagableInfo
  {
  /**
   * Test State with isOpen() or isClosed() rather than against one constant, since four states
   * count as closed.
   */
  public XConversationState State;

  public Date StateDate;

  public XObjectID StateUpdatedByUserID;

  public String StateUpdatedByUserName;

  public boolean Discoverable;

  public XObjectID DiscoverableID;

  public String ShortName;

  public String PrimaryExternalID;

  /**
   * Declared as Collection, so the type promises no order for the secondary IDs.
   */
  @XAPIList(String.class)
  public Collection<String> SecondaryExternalIDs;

  public boolean IsPrivate;

  public boolean IsOutsideParticipants;

  public String TimeZone;

  public String LanguageLocale;

  public String DateFormatLocale;


  public boolean Scoping;

  public XObjectID ScopingID;

  public boolean ScopingSame;

  @XAPIList(XObjectID.class)
  public Collection<XObjectID> EnteredUserIDs;

  public int ChatCount;

  public int DeletedChatCount;

  public int DeletedChatOrdinalCount;

  public int MarkableChatCount;

  public XChatInfo LastChatInfo;

  @XAPIList(XChatInfo.class)
  public List<XChatInfo> LastChatAncestorsInfo;

  @XAPIList(XChatInfo.class)
  public List<XChatInfo> LastChatBrothersInfo;

  public XRTCConferenceInfo RTCInfo;

  public XObjectID OriginalPictureID;

  public XObjectID ProfilePictureID;

  public XObjectID ScaledPictureID;

  public Date RetentionReapDate;

  public boolean RetentionExtended;

  /**
   * Three separate flags mark the kind (track, conversation or wall), and nothing in this class
   * keeps them mutually exclusive.
   */
  public boolean IsTrack;

  public boolean IsConversation;

  public boolean IsWall;

  public boolean MembersLocked;

  public boolean DisallowGuests;

  public boolean DisallowOutsiders;

  public int NMembership;

  public int NOutsiders;

  public XWidgetInfo TypeWidgetInfo;

  public XObjectID RootFolderID;

  }
//-----------------------------------------------------------------
