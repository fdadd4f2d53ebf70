package welvatec.common.modules.hive.infos;

import java.util.List;

import welvatec.common.modules.hive.enums.XHiveState;
import welvatec.common.modules.object.infos.XObjectInfo;
import welvatec.core.api.annotations.XAPIList;
import welvatec.core.id.XObjectID;

/**
 * Hive info sent to clients; State decides whether the hive accepts connections.
 */
public class XHiveInfo
    extends XObjectInfo {

  /**
   * Current hive state, controls if the hive is allowing any connections
   */
  public XHiveState State;

  /**
   * Hash of the hive to look up url information
   */
  public String Hash;

  /**
   * Logical unique identifier for the hive
   */
  public String GUID;

  /**
   * Time zone of the hive, required for notification filters
   */
  public String TimeZone;

  /**
   * Language locale of the hive which is used to translate messages for the
   * users
   */
  public String LanguageLocale;

  /**
   * Date format locale of the hive used to determine format strings of dates in
   * the UI
   */
  public String DateFormatLocale;

  /**
   * Default language locale of the hive which is assigned to anyone who has an
   * undefined language locale. Can be used to permanent transfer new users to
   * other languages
   */
  public String DefaultLanguageLocale;

  /**
   * Phone numbers available in the hive
   */
  @XAPIList(XHivePhoneNumberInfo.class) public List<XHivePhoneNumberInfo> PhoneNumbers;

  /**
   * Real-time collaboration is set on the hive, allowing users to cultivate
   * documents using the WebRTC feature
   */
  public boolean RTC;

  /**
   * Indicates if the hive allowed its documents to be cloud stored
   */
  public boolean CloudStorageEnabled;

  /**
   * Special user account that generates system communications such as
   * notifications of invitations and user entrances and exits.
   */
  public XObjectID SystemUserID;

  /**
   * Special public user account of the hive.
   */
  public XObjectID PublicUserID;

  /**
   * Text to display on the signup for the hive
   */
  public String LogoText;

  /**
   * ID of the image that is the logo of the hive
   */
  public XObjectID OriginalLogoID;

  /**
   * ID of the image that is the promotional picture of the hive
   */
  public XObjectID OriginalPictureID;

  /**
   * ID of the image that is the profile promotional picture of the hive
   */
  public XObjectID ProfilePictureID;

  /**
   * ID of the image that is the full scaled promotional picture of the hive
   */
  public XObjectID ScaledPictureID;
}
