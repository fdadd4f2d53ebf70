/*
 * Defines string keys for the fields of a group profile, extending XObjectUpdater, together with
 * numeric bounds for latitude and longitude. The class has no methods or state: each key is a
 * public constant whose value spells the field name, and callers use these constants instead of
 * retyping the literal names.
 */
package welvatec.common.modules.group.updaters;

import welvatec.common.modules.object.updaters.XObjectUpdater;

public class XGroupProfileUpdater
    extends XObjectUpdater {

  public static final String LATITUDE = "Latitude";
  /**
   * The bounds are boxed Double values, so compare them with equals or after unboxing, not with
   * ==; latitude spans -90.0 to 90.0.
   */
  public static final Double LATITUDE_MIN = -90.0;
  public static final Double LATITUDE_MAX = 90.0;

  public static final String LONGITUDE = "Longitude";
  /**
   * Longitude spans -180.0 to 180.0; altitude has no bound constant.
   */
  public static final Double LONGITUDE_MIN = -180.0;
  public static final Double LONGITUDE_MAX = 180.0;

  public static final String ALTITUDE = "Altitude";

  public static final String FULL_NAME = "FullName";

  /**
   * The value is spelled "EMailAddress", with a capital M, so a hand-typed "EmailAddress" would
   * not match this key.
   */
  public static final String EMAIL_ADDRESS = "EMailAddress";
  public static final String PHONE_NUMBER = "PhoneNumber";

  /**
   * The singular and plural keys, as with LINK and LINKS or LOCATION and LOCATIONS, are distinct
   * names, so they cannot be used in place of each other.
   */
  public static final String PHONE_NUMBERS = "PhoneNumbers";

  public static final String MANAGER = "Manager";
  public static final String COMPANY = "Company";
  public static final String ORGANIZATION = "Organization";

  public static final String ADDRESS_LINE_1 = "AddressLine1";
  public static final String ADDRESS_LINE_2 = "AddressLine2";
  public static final String ADDRESS_BUILDING = "AddressBuilding";
  public static final String ADDRESS_OFFICE = "AddressOffice";
  public static final String ADDRESS_CITY = "AddressCity";
  public static final String ADDRESS_STATE = "AddressState";
  public static final String ADDRESS_COUNTRY = "AddressCountry";
  public static final String ADDRESS_ZIP_CODE = "AddressZipCode";

  public static final String DESCRIPTION = "Description";

  public static final String STATUS = "Status";

  public static final String BIOGRAPHY = "Biography";

  public static final String INTERESTS = "Interests";

  public static final String EXPERTISE = "Expertise";

  public static final String LINK = "Link";
  public static final String LINKS = "Links";

  public static final String LOCATION = "Location";
  public static final String LOCATIONS = "Locations";

  public static final String TAGS = "Tags";

  public static final String CUSTOM_FIELDS = "CustomFields";
}
