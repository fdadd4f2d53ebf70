/*
 * Extends the object info with a user's ID and info, a description, and last enter and exit dates.
 * It adds mute and entered flags and membership-message settings as stated and effective values.
 */
package welvatec.common.modules.conversation.infos;

import java.util.Date;

import welvatec.common.modules.object.infos.XObjectInfo;
import welvatec.common.modules.user.infos.XUserInfo;
import welvatec.core.id.XObjectID;

//
// XConversationMemberProfileInfo
//
// In a track, the profile of a user
//
public class XConversationMemberProfileInfo extends XObjectInfo
  {

  public XObjectID UserID;

  public XUserInfo UserInfo;

  public String Description;

  public Date LastEnteredDate;

  public Date LastExitedDate;

  public boolean  Muted;

  public Boolean ShowMembershipMessages;

  public boolean EffectiveShowMembershipMessages;
  
  public boolean Entered;

  }
