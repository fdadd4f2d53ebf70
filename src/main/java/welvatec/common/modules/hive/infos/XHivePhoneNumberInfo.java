package welvatec.common.modules.hive.infos;

import welvatec.core.info.XDTO;

/**
 * One entry in XHiveInfo.PhoneNumbers, pairing a label with a full number in public format.
 */
public class XHivePhoneNumberInfo
    extends XDTO {

  /**
   * This is the name of the mobile or desktop phone number. It can be a
   * mobile phone country, or a fixed line city/area code
   */
  public String Name;

  /**
   * The full phone number in public format, including all required areas codes
   * and country codes.
   */
  public String Number;
}
