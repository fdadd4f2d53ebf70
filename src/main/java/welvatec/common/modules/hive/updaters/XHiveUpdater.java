/*
 * Declares string key constants on an XObjectUpdater subclass, one per hive property: name, state,
 * RTC, phone numbers, time zone, language and date-format locales, and logo text. Each key's text
 * is its constant name in camel case, except RTC, which stays as written.
 */
package welvatec.common.modules.hive.updaters;

import welvatec.common.modules.object.updaters.XObjectUpdater;

/**
 * XHiveUpdater
 *
 *
 */
public class XHiveUpdater extends XObjectUpdater {

    public static final String NAME = "Name";
    public static final String STATE = "State";
    public static final String RTC = "RTC";
    public static final String PHONE_NUMBERS = "PhoneNumbers";
    public static final String TIME_ZONE = "TimeZone";
    public static final String LANGUAGE_LOCALE = "LanguageLocale";
    public static final String DATE_FORMAT_LOCALE = "DateFormatLocale";
    public static final String LOGO_TEXT = "LogoText";
}
