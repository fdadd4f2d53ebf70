/*
 * Gathers the string keys that name user profile fields for an updater built on XObjectUpdater,
 * plus numeric limits for the two coordinate fields. The class adds no methods of its own. A field
 * is identified by the constant's string value, not its Java name, so changing a value changes the
 * key that callers send.
 */
package welvatec.common.modules.user.updaters;

import welvatec.common.modules.object.updaters.XObjectUpdater;

public class XUserProfileUpdater extends XObjectUpdater {

	public final static String LATITUDE = "Latitude";
	/**
	 * Latitude limits in degrees, -90.0 to 90.0, are kept as boxed Double values beside the
	 * LATITUDE key; no code here checks a value against them.
	 */
	public final static Double LATITUDE_MIN = -90.0;
	public final static Double LATITUDE_MAX = 90.0;
	public final static String LONGITUDE = "Longitude";
	/**
	 * Longitude limits cover twice the latitude span, -180.0 to 180.0 degrees, and pair with the
	 * LONGITUDE key.
	 */
	public final static Double LONGITUDE_MIN = -180.0;
	public final static Double LONGITUDE_MAX = 180.0;
	public final static String ALTITUDE = "Altitude";
	public final static String FULL_NAME = "FullName";
	/**
	 * The value is "EMailAddress" with a capital M, so a key rebuilt from the constant name would
	 * not match it.
	 */
	public final static String EMAIL_ADDRESS = "EMailAddress";
	public final static String SMS_ADDRESS = "SMSAddress";
	public final static String PHONE_NUMBER = "PhoneNumber";
	/**
	 * Singular and plural keys sit side by side here, as with LINK/LINKS and LOCATION/LOCATIONS.
	 * They are distinct strings and name separate fields.
	 */
	public final static String PHONE_NUMBERS = "PhoneNumbers";
	public final static String RTC_SERVERS = "RTCServers";
	public final static String CS_SERVERS = "CSServers";
	public final static String ONLINE_STATUS_MESSAGE = "OnlineStatusMessage";
	public final static String OFFLINE_STATUS_MESSAGE = "OfflineStatusMessage";
	public final static String COLOR = "Color";
	public final static String TIME_ZONE = "TimeZone";
	public final static String LANGUAGE_LOCALE = "LanguageLocale";
	public final static String DATE_FORMAT_LOCALE = "DateFormatLocale";
	public final static String MANAGER = "Manager";
	public final static String TITLE = "Title";
	public final static String COMPANY = "Company";
	public final static String ORGANIZATION = "Organization";
	public final static String COST_CENTER = "CostCenter";
	public final static String ADDRESS_LINE_1 = "AddressLine1";
	public final static String ADDRESS_LINE_2 = "AddressLine2";
	public final static String ADDRESS_BUILDING = "AddressBuilding";
	public final static String ADDRESS_OFFICE = "AddressOffice";
	public final static String ADDRESS_CITY = "AddressCity";
	public final static String ADDRESS_STATE = "AddressState";
	public final static String ADDRESS_COUNTRY = "AddressCountry";
	public final static String ADDRESS_ZIP_CODE = "AddressZipCode";
	public final static String DESCRIPTION = "Description";
	public final static String STATUS = "Status";
	public final static String BIOGRAPHY = "Biography";
	public final static String INTERESTS = "Interests";
	public final static String EXPERTISE = "Expertise";
	public final static String LINK = "Link";
	public final static String LINKS = "Links";
	public final static String LOCATION = "Location";
	public final static String LOCATIONS = "Locations";
	public final static String TAGS = "Tags";
	public final static String SHOW_MEMBERSHIP_MESSAGES_DEFAULT = "ShowMembershipMessagesDefault";
	public final static String CUSTOM_FIELDS = "CustomFields";
	public final static String SOCIAL_OBJECT_VIEW_ID = "SocialObjectViewID";

}
