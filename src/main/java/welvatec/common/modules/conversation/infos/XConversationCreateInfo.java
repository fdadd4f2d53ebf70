/*
 * Collects the inputs for creating a conversation as public fields. These cover names and external
 * identifiers, guest and membership locks, an optional type gadget with its properties, and the
 * owner's role and flags. They also cover a related conversation given by ID or primary external
 * ID, initial documents and member changes, and optional coordinates. Each list field carries an
 * XAPIList annotation naming its element class.
 */
package welvatec.common.modules.conversation.infos;

import java.util.List;

import welvatec.common.modules.conversation.enums.XConversationRole;
import welvatec.common.modules.properties.infos.XPropertyInfo;
import welvatec.core.api.annotations.XAPIList;
import welvatec.core.id.XObjectID;
import welvatec.core.info.XDTO;

//-----------------------------------------------------------------
// XConversationCreateInfo
//-----------------------------------------------------------------
public class XConversationCreateInfo extends XDTO
  {
  public String Name;

  public String PrimaryExternalID;

  @XAPIList(String.class) 
  public List<String> SecondaryExternalIDs;

  public String ShortName;

  public boolean DisallowGuests;
  
  public XObjectID TypeGadgetID;

  @XAPIList( XPropertyInfo.class )
  public List<XPropertyInfo> TypeGadgetPropertyInfos;

  public boolean Discoverable;

  @Deprecated
  public XObjectID DiscoverableID;

  @Deprecated
  public boolean ExtendedAccessControl;

  public boolean MembersLocked;

  public XConversationRole OwnerRole;

  public boolean OwnerLocked;

  public boolean OwnerHidden;

  public boolean OwnerNotMember;

  public XObjectID RelatedToConversationID;

  public String RelatedToConversationPrimaryExternalID;

  public boolean Scoping;

  @XAPIList( XObjectID.class )
  public List<XObjectID> DocumentIDs;

  @XAPIList( XConversationMemberChangeInfo.class )
  public List<XConversationMemberChangeInfo> MemberChangeInfos;

  /**
   * Boxed Double, so each coordinate can be left null, whereas the primitive flags default to
   * false.
   */
  public Double Latitude;
  
  public Double Longitude;
  
  public Double Altitude;
  };
//-----------------------------------------------------------------
