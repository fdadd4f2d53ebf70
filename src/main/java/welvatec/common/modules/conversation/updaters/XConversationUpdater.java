/*
 * Gives the string keys of the conversation fields that an object updater can change, plus degree
 * bounds for position fields: -90 to 90 for latitude and -180 to 180 for longitude. The bounds are
 * boxed Double constants, so comparing two of them with == compares references, not values.
 */
package welvatec.common.modules.conversation.updaters;

import welvatec.common.modules.object.updaters.XObjectUpdater;

public class XConversationUpdater extends XObjectUpdater {

    public static final String LATITUDE = "Latitude";
    public static final Double LATITUDE_MIN = -90.0;
    public static final Double LATITUDE_MAX = 90.0;

    public static final String LONGITUDE = "Longitude";
    public static final Double LONGITUDE_MIN = -180.0;
    public static final Double LONGITUDE_MAX = 180.0;

    public static final String ALTITUDE = "Altitude";
    public static final String SHORT_NAME = "ShortName";
    public static final String RETENTION_EXTENDED = "RetentionExtended";
    public static final String LANGUAGE_LOCALE = "LanguageLocale";
    public static final String DATE_FORMAT_LOCALE = "DateFormatLocale";
    public static final String TIME_ZONE = "TimeZone";
    public static final String MEMBERS_LOCKED = "MembersLocked";
    public static final String DISALLOW_GUESTS = "DisallowGuests";
    
    /**
     * Still declared, but marked deprecated, so the compiler warns where it is used.
     */
    @Deprecated
    public static final String EXTENDED_ACCESS_CONTROL = "ExtendedAccessControl";

    public static final String OUTCOME = "Outcome";

}
