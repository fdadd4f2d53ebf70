/*
 * Wraps a conversation info with more data about it: localized widget properties, a role, mute and
 * new flags, read state, a forked-from chat, a followup count and a list of tracks.
 */
package welvatec.common.modules.conversation.infos;

import java.util.List;

import welvatec.common.modules.chat.infos.XChatGetInfo;
import welvatec.common.modules.chat.infos.XChatReadInfo;
import welvatec.common.modules.conversation.enums.XConversationRole;
import welvatec.common.modules.properties.infos.XPropertyInfo;
import welvatec.core.api.annotations.XAPIList;
import welvatec.core.info.XDTO;

//-----------------------------------------------------------------
// XConversationGetInfo
//-----------------------------------------------------------------
public class XConversationGetInfo extends XDTO
  {
  public XConversationInfo ConversationInfo;

  @XAPIList( XPropertyInfo.class )
  public List<XPropertyInfo> LocalizedWidgetPropertyInfos;
  
  public XConversationRole ConversationRole;
  
  public boolean ConversationMuted;
  
  /**
   * ShowMembershipMessages is a boxed Boolean and may be null, while
   * EffectiveShowMembershipMessages is a primitive and always holds a value.
   */
  public Boolean ShowMembershipMessages;

  public boolean EffectiveShowMembershipMessages;

  public boolean New;
  
  public XChatReadInfo ReadInfo;
  
  public XChatGetInfo ForkedFromChatInfo;
  
  public int FollowupCount;

  @XAPIList(XConversationTrackInfo.class)
  public List<XConversationTrackInfo> TrackInfos;

  }
//-----------------------------------------------------------------
