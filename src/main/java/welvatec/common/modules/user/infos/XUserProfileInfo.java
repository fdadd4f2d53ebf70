/*
 * Holds a user's full profile as public fields on top of XObjectInfo, returned by getMyProfile,
 * getProfile and both update calls. It carries name, contact and locale strings, organization
 * data, an address, three picture IDs, free-text sections, follower data, and lists of phone
 * numbers, links, locations, tags, custom fields and per-server RTC and CS settings.
 */
package welvatec.common.modules.user.infos;

import java.util.Collection;
import java.util.Date;
import java.util.List;

import welvatec.common.modules.object.infos.XObjectInfo;
import welvatec.core.api.annotations.XAPIList;
import welvatec.core.id.XObjectID;

public class XUserProfileInfo extends XObjectInfo {

  public String FullName;
  public String EMailAddress;
  public String SMSAddress;
  public String OnlineStatusMessage;
  public String OfflineStatusMessage;
  public String TimeZone;
  public String LanguageLocale;
  public String DateFormatLocale;
  public Date LastConnectedDate;
  public Date LastDisconnectedDate;
  public String Manager;
  public String Title;
  public String Company;
  public String Organization;
  public String CostCenter;
  public XUserAddressInfo Address;
  public XObjectID OriginalPictureID;
  public XObjectID ProfilePictureID;
  public XObjectID ScaledPictureID;
  public boolean IsOutsider;
  public String Description;
  public String Status;
  public String Biography;
  public String Interests;
  public String Expertise;

  @XAPIList(XUserPhoneNumberInfo.class)
  public List<XUserPhoneNumberInfo> PhoneNumbers;

  /**
   * Link and Links, like Location and Locations, are separate fields, and nothing here keeps them
   * in step.
   */
  public String Link;

  @XAPIList(XUserLinkInfo.class)
  public List<XUserLinkInfo> Links;

  public String Location;

  @XAPIList(XUserLocationInfo.class)
  public List<XUserLocationInfo> Locations;

  /**
   * Declared as a Collection rather than a List, so the type itself implies no order.
   */
  @XAPIList(String.class)
  public Collection<String> Tags;

  public boolean ShowMembershipMessagesDefault;

  @XAPIList(XUserCustomFieldInfo.class)
  public List<XUserCustomFieldInfo> CustomFields;

  @XAPIList(XUserRTCServerInfo.class)
  public List<XUserRTCServerInfo> RTCServers;

  @XAPIList(XUserCSServerInfo.class)
  public List<XUserCSServerInfo> CSServers;

  public boolean Following;
  public int NFollowers;
  public String SocialObjectViewID;

}
