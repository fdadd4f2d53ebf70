/*
 * Holds time-unit constants and formats, parses and rounds Date values. Formatting and parsing go
 * through per-thread caches of DateFormat objects keyed by a string of pattern or styles, locale
 * and time-zone ID, so each thread builds a formatter once per key and reuses it. A FormatStyle
 * bundles date and time styles with the sources of its locale and zone, which the one-argument
 * getDateTimeStyleFormat resolves. Overloads that take a locale and zone, or an XILocaleBundle,
 * bypass those sources. A thread can set its own locale, which getThread prefers over XLocale's.
 */
package welvatec.core.utils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import welvatec.core.annotations.XDisallowInstantiation;
import welvatec.core.exceptions.XRuntimeException;
import welvatec.core.thread.XThreadLocal;

@XDisallowInstantiation
public final class XDate {

    /**
     * Unit lengths in milliseconds: HOUR is 3600000, DAY 86400000, WEEK 604800000, and YEAR a
     * fixed 365 days, 31536000000, with no leap day.
     */
    public static final long SECOND = 1000L;
    public static final long MINUTE = 60000L;
    public static final long HOUR = MINUTE * 60L;
    public static final long DAY = HOUR * 24L;
    public static final long WEEK = DAY * 7L;
    public static final long YEAR = DAY * 365L;

    /**
     * The quoted 'GMT', 'UTC' and 'Z' are literal text, so the output matches them only when
     * formatted in UTC, as the two-argument format and parse do.
     */
    public static final String RFC1123_PATTERN = "EEE, dd MMM yyyy HH:mm:ss 'GMT'";
    public static final String SORTABLE_UTC_PATTERN = "yyyy/MM/dd HH:mm:ss 'UTC'";
    public static final String RFC2445_DATETIME_FORM2_PATTERN = "yyyyMMdd'T'HHmmss'Z'";
    public static final String WEBEX_DATETIME_PATTERN = "MM/dd/yyyy HH:mm:ss";

    /**
     * getDateTimeStyleFormat(FormatStyle) maps UTC and THREAD to those zones and both SYSTEM and
     * CUSTOM to XTimeZone.getDefault. For locales, THREAD means XDate.getThread, while SYSTEM and
     * CUSTOM mean XLocale.getSystem. No FormatStyle uses UTC.
     */
    private enum FormatTimeZone {
        UTC,
        SYSTEM,
        THREAD,
        CUSTOM
    };

    private enum FormatLocale {
        SYSTEM,
        THREAD,
        CUSTOM
    };

    /**
     * CUSTOM styles expect a locale and zone from the caller, through the overloads that take them
     * or an XILocaleBundle. Resolved alone, they get the system locale and default zone. A time
     * style of -1 means date only, and the last flag appends ' z' to the pattern so the zone is
     * printed.
     */
    public enum FormatStyle {
        SYSTEM_FULL(FormatTimeZone.SYSTEM, FormatLocale.SYSTEM, DateFormat.FULL, DateFormat.FULL, false),
        SYSTEM_LONG(FormatTimeZone.SYSTEM, FormatLocale.SYSTEM, DateFormat.LONG, DateFormat.LONG, false),
        SYSTEM_MEDIUM(FormatTimeZone.SYSTEM, FormatLocale.SYSTEM, DateFormat.MEDIUM, DateFormat.MEDIUM, false),
        SYSTEM_MEDIUM_SHORT(FormatTimeZone.SYSTEM, FormatLocale.SYSTEM, DateFormat.MEDIUM, DateFormat.SHORT, false),
        SYSTEM_MEDIUM_SHORT_TZ(FormatTimeZone.SYSTEM, FormatLocale.SYSTEM, DateFormat.MEDIUM, DateFormat.SHORT, true),
        SYSTEM_MEDIUM_LONG(FormatTimeZone.SYSTEM, FormatLocale.SYSTEM, DateFormat.MEDIUM, DateFormat.LONG, false),
        THREAD_FULL(FormatTimeZone.THREAD, FormatLocale.THREAD, DateFormat.FULL, DateFormat.FULL, false),
        THREAD_LONG(FormatTimeZone.THREAD, FormatLocale.THREAD, DateFormat.LONG, DateFormat.LONG, false),
        THREAD_MEDIUM(FormatTimeZone.THREAD, FormatLocale.THREAD, DateFormat.MEDIUM, DateFormat.MEDIUM, false),
        THREAD_MEDIUM_SHORT(FormatTimeZone.THREAD, FormatLocale.THREAD, DateFormat.MEDIUM, DateFormat.SHORT, false),
        THREAD_MEDIUM_SHORT_TZ(FormatTimeZone.THREAD, FormatLocale.THREAD, DateFormat.MEDIUM, DateFormat.SHORT, true),
        THREAD_MEDIUM_LONG(FormatTimeZone.THREAD, FormatLocale.THREAD, DateFormat.MEDIUM, DateFormat.LONG, false),

        CUSTOM_MEDIUM_SHORT(FormatTimeZone.CUSTOM, FormatLocale.CUSTOM, DateFormat.MEDIUM, DateFormat.SHORT, false),
        CUSTOM_FULL_SHORT(FormatTimeZone.CUSTOM, FormatLocale.CUSTOM, DateFormat.FULL, DateFormat.SHORT, false),
        CUSTOM_FULL_SHORT_NO_TIME(FormatTimeZone.CUSTOM, FormatLocale.CUSTOM, DateFormat.FULL, -1, false),
        CUSTOM_FULL_SHORT_TZ(FormatTimeZone.CUSTOM, FormatLocale.CUSTOM, DateFormat.FULL, DateFormat.SHORT, true);

        private final FormatTimeZone fTimeZone;
        private final FormatLocale fLocale;
        private final int fDateStyle;
        private final int fTimeStyle;
        private final boolean fAppendTimeZone;

        private FormatStyle(FormatTimeZone timeZone, FormatLocale locale, int dateStyle, int timeStyle, boolean appendTimeZone) {
            fTimeZone = timeZone;
            fLocale = locale;
            fDateStyle = dateStyle;
            fTimeStyle = timeStyle;
            fAppendTimeZone = appendTimeZone;
        }
    }

    // System date constants
    public static final Date MIN_DATE = new Date(0L); // 01/01/1970 gmt
    /**
     * Calendar months count from zero, so 11 is the twelfth month. The instant is midnight in the
     * JVM default zone at class loading, so it varies with that zone.
     */
    public static final Date MAX_DATE = new GregorianCalendar(9999, 11, 31).getTime();

    /**
     * Per-thread locale override; while it is unset or null, getThread falls back to
     * XLocale.getThread.
     */
    private static final XThreadLocal<Locale> sThreadLocale = new XThreadLocal<Locale>();

    /**
     * SimpleDateFormat holds mutable state, so each thread gets its own map. Entries are never
     * removed, so the map grows with each distinct pattern, locale and zone a thread uses.
     */
    private static final XThreadLocal<Map<String, SimpleDateFormat>> sSimpleDateFormats = new XThreadLocal<Map<String, SimpleDateFormat>>() {
        @Override
        protected Map<String, SimpleDateFormat> initialValue() {
            return new HashMap<String, SimpleDateFormat>();
        }
    };

    /**
     * One map per thread serves date-time, date-only and time-only formatters. The '_NOTIME_' and
     * '_NODATE_' markers keep their keys apart from the digit-led date-time keys.
     */
    private static final XThreadLocal<Map<String, DateFormat>> sDateTimeStyleFormats = new XThreadLocal<Map<String, DateFormat>>() {
        @Override
        protected Map<String, DateFormat> initialValue() {
            return new HashMap<String, DateFormat>();
        }
    };

    private XDate() {
    }

    public static void setThread(Locale locale) {
        sThreadLocale.set(locale);
    }

    public static Locale getThread() {
        return (sThreadLocale.get() != null) ? sThreadLocale.get() : XLocale.getThread();
    }

    public static String format(String pattern, Date date) {
        return getDateFormat(pattern, XLocale.getSystem(), XTimeZone.getUTC()).format(date);
    }

    public static String format(String pattern, Locale locale, TimeZone timeZone, Date date) {
        return getDateFormat(pattern, locale, timeZone).format(date);
    }

    public static String format(FormatStyle formatStyle, Date date) {
        return getDateTimeStyleFormat(formatStyle).format(date);
    }

    /**
     * Only the style's date style, time style and zone flag are used here; its locale and zone
     * sources are ignored.
     */
    public static String format(FormatStyle formatStyle, Locale locale, TimeZone timeZone, Date date) {
        return getDateTimeStyleFormat(formatStyle.fDateStyle, formatStyle.fTimeStyle, locale, timeZone, formatStyle.fAppendTimeZone).format(date);
    }

    public static String format(FormatStyle formatStyle, XILocaleBundle localeBundle, Date date) {
        return getDateTimeStyleFormat(formatStyle.fDateStyle, formatStyle.fTimeStyle, localeBundle.getDateFormatLocale(), localeBundle.getTimeZone(), formatStyle.fAppendTimeZone).format(date);
    }

    public static String formatDate(int dateStyle, Locale locale, TimeZone timeZone, Date date) {
        return getDateStyleFormat(dateStyle, locale, timeZone).format(date);
    }

    public static String formatTime(int timeStyle, Locale locale, TimeZone timeZone, Date date) {
        return getTimeStyleFormat(timeStyle, locale, timeZone).format(date);
    }

    public static Date parse(String pattern, String source) {
        return parse(pattern, XLocale.getSystem(), XTimeZone.getUTC(), source);
    }

    public static Date parse(String pattern, Locale locale, TimeZone timeZone, String source) {
        try {
            return getDateFormat(pattern, locale, timeZone).parse(source);
        } catch (ParseException ex) {
            // XRuntimeException must be unchecked, since parse declares no exceptions; the
            // ParseException goes along with the message key. DateFormat.parse(String) accepts a
            // valid leading part and ignores any text after it.
            throw new XRuntimeException("welvatec.utils.CouldNotParseDate", ex);
        }
    }

    public static Date parse(FormatStyle formatStyle, String source) {
        try {
            return getDateTimeStyleFormat(formatStyle).parse(source);
        } catch (ParseException ex) {
            throw new XRuntimeException("welvatec.utils.CouldNotParseDate", ex);
        }
    }

    /**
     * Rounds down to the start of the local day by shifting by the zone offset, truncating to a
     * multiple of DAY and shifting back. With offset 7200000 and time 169200000, (176400000 / DAY)
     * * DAY is 172800000, giving 165600000, which is local midnight. The offset used is the one at
     * time, not at the resulting midnight. When the local time falls before the epoch, the
     * division truncates toward zero and lands on the next midnight.
     */
    public static Date bucketize(Date date, TimeZone timeZone) {
        long time = date.getTime();
        long offset = timeZone.getOffset(time);

        return new Date(((time + offset) / DAY) * DAY - offset);
    }

    /**
     * Reads the UTC wall clock, from 0 to 86399999: 13:05:07.250 gives 46800000 + 300000 + 7000 +
     * 250 = 47107250.
     */
    public static int getMillisecondOfTheDay(Date date) {
        Calendar cal = Calendar.getInstance(XTimeZone.getUTC(), XLocale.getSystem());
        cal.setTime(date);

        return (cal.get(Calendar.HOUR_OF_DAY) * 3600000) +
               (cal.get(Calendar.MINUTE) * 60000) +
               (cal.get(Calendar.SECOND) * 1000) +
                cal.get(Calendar.MILLISECOND);
    }

    /**
     * Inverse of getMillisecondOfTheDay: 47107250 splits into 13, 5, 7 and 250 and fills the
     * pattern as '13:05:07.250 UTC'. Values of a day or more give hours of 24 and up rather than
     * wrapping.
     */
    public static String getTimeFromMillisecondOfTheDay(int msod) {
        int hours = msod / 3600000;
        int hoursRem = msod % 3600000;
        int minutes = hoursRem / 60000;
        int minutesRem = hoursRem % 60000;
        int seconds = minutesRem / 1000;
        int millis = minutesRem % 1000;

        return XFormat.formatPatternForSystem("{0,number,00}:{1,number,00}:{2,number,00}.{3,number,000} UTC", hours, minutes, seconds, millis);
    }

    private static DateFormat getDateFormat(String pattern, Locale locale, TimeZone timeZone) {
        String localeString = locale.toString();
        String timeZoneString = timeZone.getID();

        // The key has the form pattern:locale/zone, so 'yyyy' in en_US and UTC gives
        // 'yyyy:en_US/UTC'. The builder is sized to exactly that length.
        String formatKey = new StringBuilder(pattern.length() + 1 + localeString.length() + 1 + timeZoneString.length())
                                .append(pattern)
                                .append(':')
                                .append(localeString)
                                .append('/')
                                .append(timeZoneString)
                                .toString();

        Map<String, SimpleDateFormat> formats = sSimpleDateFormats.get();
        SimpleDateFormat dateFormat = formats.get(formatKey);

        if (dateFormat == null) {
            dateFormat = new SimpleDateFormat(pattern, locale);
            // The zone is set once, on creation. Since its ID is part of the key, a cache hit
            // already has the requested zone.
            dateFormat.setTimeZone(timeZone);

            formats.put(formatKey, dateFormat);
        }

        return dateFormat;
    }

    /**
     * Returns the cached instance itself, so a caller that changes it, say its zone, changes it
     * for later calls on this thread with the same key.
     */
    public static DateFormat getDateTimeStyleFormat(FormatStyle formatStyle) {
        Locale locale = (formatStyle.fLocale == FormatLocale.THREAD) ? getThread() : XLocale.getSystem();
        TimeZone timeZone = (formatStyle.fTimeZone == FormatTimeZone.UTC) ? XTimeZone.getUTC() :
                            (formatStyle.fTimeZone == FormatTimeZone.THREAD) ? XTimeZone.getThread() :
                            XTimeZone.getDefault();

        return getDateTimeStyleFormat(formatStyle, locale, timeZone);
    }

    public static DateFormat getDateTimeStyleFormat(FormatStyle formatStyle, XILocaleBundle localeBundle) {
        return getDateTimeStyleFormat(formatStyle, localeBundle.getDateFormatLocale(), localeBundle.getTimeZone());
    }

    public static DateFormat getDateTimeStyleFormat(FormatStyle formatStyle, Locale locale, TimeZone timeZone) {
        return getDateTimeStyleFormat(formatStyle.fDateStyle, formatStyle.fTimeStyle, locale, timeZone, formatStyle.fAppendTimeZone);
    }

    private static DateFormat getDateTimeStyleFormat(int dateStyle, int timeStyle, Locale locale, TimeZone timeZone, boolean appendTimeZone) {

        // Keys read dateStyle/timeStyle, then the flag, then locale and zone: FULL with SHORT, no
        // zone, in en_US and UTC gives '0/3false:en_US/UTC'.
        String formatKey = new StringBuilder(64).append(Integer.toString(dateStyle))
                                .append('/')
                                .append(Integer.toString(timeStyle))
                                .append(Boolean.toString(appendTimeZone))
                                .append(':')
                                .append(locale.toString())
                                .append('/')
                                .append(timeZone.getID())
                                .toString();

        Map<String, DateFormat> formats = sDateTimeStyleFormats.get();
        DateFormat dateFormat = formats.get(formatKey);

        if (dateFormat == null) {
            if (timeStyle == -1) {
                dateFormat = DateFormat.getDateInstance(dateStyle, locale);
            } else {
                dateFormat = DateFormat.getDateTimeInstance(dateStyle, timeStyle, locale);
            }

            // The zone can only be appended to a SimpleDateFormat, whose pattern is copied with '
            // z' added; any other DateFormat subclass is cached without it.
            if (appendTimeZone && dateFormat instanceof SimpleDateFormat) {
                dateFormat = new SimpleDateFormat(((SimpleDateFormat)dateFormat).toPattern() + " z", locale);
            }

            dateFormat.setTimeZone(timeZone);

            formats.put(formatKey, dateFormat);
        }

        return dateFormat;
    }

    private static DateFormat getDateStyleFormat(int dateStyle, Locale locale, TimeZone timeZone) {
        String formatKey = new StringBuilder(64).append(Integer.toString(dateStyle))
                                .append('/')
                                .append("_NOTIME_")
                                .append(':')
                                .append(locale.toString())
                                .append('/')
                                .append(timeZone.getID())
                                .toString();

        Map<String, DateFormat> formats = sDateTimeStyleFormats.get();
        DateFormat dateFormat = formats.get(formatKey);

        if (dateFormat == null) {
            // Builds the same kind of formatter as a -1 time style, but under a separate
            // '_NOTIME_' key, so both may be cached for one date style.
            dateFormat = DateFormat.getDateInstance(dateStyle, locale);

            dateFormat.setTimeZone(timeZone);

            formats.put(formatKey, dateFormat);
        }

        return dateFormat;
    }

    private static DateFormat getTimeStyleFormat(int timeStyle, Locale locale, TimeZone timeZone) {
        String formatKey = new StringBuilder(64).append("_NODATE_")
                                .append('/')
                                .append(Integer.toString(timeStyle))
                                .append(':')
                                .append(locale.toString())
                                .append('/')
                                .append(timeZone.getID())
                                .toString();

        Map<String, DateFormat> formats = sDateTimeStyleFormats.get();
        DateFormat dateFormat = formats.get(formatKey);

        if (dateFormat == null) {
            dateFormat = DateFormat.getTimeInstance(timeStyle, locale);

            dateFormat.setTimeZone(timeZone);

            formats.put(formatKey, dateFormat);
        }

        return dateFormat;
    }
}
