/*
 * Converts between numbers and strings with a unit suffix: durations in milliseconds, byte lengths
 * and sizes on powers of 1024, and counts on powers of ten. Each parser finds a suffix in one of
 * the static tables, strips it, decodes the rest with Long.decode or Integer.decode and
 * multiplies. Each formatter walks a table in order, takes the first entry whose multiplier is not
 * above the magnitude, divides by it and hands the quotient to XFormat. The tables are filled once
 * at class initialization and only read afterwards.
 */
package welvatec.core.utils;

import java.util.Locale;

import welvatec.core.annotations.XDisallowInstantiation;

@XDisallowInstantiation
public final class XConvert {

    private XConvert() {
    }

    /**
     * Formatting takes the first entry that fits, so multipliers descend up to "ms"; parsing
     * takes the longest suffix that matches.
     */
    private static final LongPostfix[] sMillisecondPostfixes = {
            new LongPostfix("years", XDate.YEAR),
            new LongPostfix("year", XDate.YEAR),
            new LongPostfix("months", XDate.YEAR / 12),
            new LongPostfix("month", XDate.YEAR / 12),
            new LongPostfix("weeks", XDate.WEEK), 
            new LongPostfix("week", XDate.WEEK),
            new LongPostfix("w", XDate.WEEK),
            new LongPostfix("days", XDate.DAY), 
            new LongPostfix("day", XDate.DAY),
            new LongPostfix("d", XDate.DAY),
            new LongPostfix("hours", XDate.HOUR), 
            new LongPostfix("hour", XDate.HOUR),
            new LongPostfix("h", XDate.HOUR),
            new LongPostfix("minutes", XDate.MINUTE), 
            new LongPostfix("minute", XDate.MINUTE),
            new LongPostfix("mins", XDate.MINUTE),
            new LongPostfix("min", XDate.MINUTE),
            new LongPostfix("m", XDate.MINUTE),
            new LongPostfix("seconds", XDate.SECOND), 
            new LongPostfix("second", XDate.SECOND),
            new LongPostfix("secs", XDate.SECOND),
            new LongPostfix("sec", XDate.SECOND),
            new LongPostfix("milliseconds", 1L), 
            new LongPostfix("millis", 1L), 
            new LongPostfix("ms", 1L),
            new LongPostfix("s", XDate.SECOND)
        };

    /**
     * Parsing stops at the first entry the string ends with, so 'kb' and 'mb' must precede 'b', or
     * '5kb' would leave '5k' to decode. 'g' sits last: parsing still reaches it, but formatting
     * never does, because 'GB' with the same multiplier fits first.
     */
    private static final LongPostfix[] sLengthPostfixes = {
            new LongPostfix("GB", 1024L * 1024L * 1024L),
            new LongPostfix("gb", 1024L * 1024L * 1024L),
            new LongPostfix("gig", 1024L * 1024L * 1024L),
            new LongPostfix("MB", 1024L * 1024L),
            new LongPostfix("mb", 1024L * 1024L),
            new LongPostfix("meg", 1024L * 1024L),
            new LongPostfix("m", 1024L * 1024L),
            new LongPostfix("KB", 1024L),
            new LongPostfix("kb", 1024L),
            new LongPostfix("k", 1024L),
            new LongPostfix("B", 1L), 
            new LongPostfix("b", 1L),
            new LongPostfix("g", 1024L * 1024L * 1024L)
        };

    private static final IntegerPostfix[] sSizePostfixes = {
            new IntegerPostfix("GB", 1024 * 1024 * 1024),
            new IntegerPostfix("gb", 1024 * 1024 * 1024),
            new IntegerPostfix("gig", 1024 * 1024 * 1024),
            new IntegerPostfix("MB", 1024 * 1024),
            new IntegerPostfix("mb", 1024 * 1024),
            new IntegerPostfix("meg", 1024 * 1024),
            new IntegerPostfix("m", 1024 * 1024),
            new IntegerPostfix("KB", 1024),
            new IntegerPostfix("kb", 1024),
            new IntegerPostfix("k", 1024),
            new IntegerPostfix("B", 1), 
            new IntegerPostfix("b", 1),
            new IntegerPostfix("g", 1024 * 1024 * 1024)
        };

    private static final IntegerPostfix[] sCountPostfixes = {
            new IntegerPostfix("b", 1000 * 1000 * 1000),
            new IntegerPostfix("m", 1000 * 1000),
            new IntegerPostfix("k", 1000), 
            new IntegerPostfix("c", 100), 
            new IntegerPostfix("d", 10)
        };

    /**
     * Parses a number with an optional unit suffix into milliseconds. The longest table entry the
     * string ends with wins, and the suffix is stripped before decoding. For example, "5m" gives 5
     * * 60000 = 300000 and "2h" gives 7200000. With no suffix the value is taken as milliseconds.
     */
    public static long postfixToMilliseconds(String millisString) {
        long multiplier = 1;

        // The longest postfix that the string ends with wins, so "ms" beats "s", "milliseconds"
        // beats "seconds" and "second" beats "d", whatever the table order that formatting needs.
        LongPostfix match = null;
        for (LongPostfix postfix : sMillisecondPostfixes) {
            if (millisString.endsWith(postfix.fPostfix) && (match == null || postfix.fPostfix.length() > match.fPostfix.length())) {
                match = postfix;
            }
        }
        // A bare number leaves match null and the multiplier at 1. A string that is only a suffix,
        // such as 'ms', leaves an empty string, which Long.decode rejects with
        // NumberFormatException.
        if (match != null) {
            multiplier = match.fMultiplier;
            millisString = millisString.substring(0, millisString.length() - match.fPostfix.length());
        }

        // Long.decode takes a sign and hex or octal prefixes, so '010s' is 8 seconds, 8000. It
        // does not trim spaces, so '5 m' fails. The product is not range-checked and wraps past
        // Long.MAX_VALUE.
        return (Long.decode(millisString).longValue() * multiplier);
    }

    /**
     * 90000 ms meets 'minutes' (60000) first, so the quotient 1.5 is formatted for the locale and
     * followed by ' minutes'. Math.abs picks the unit for negative values, while the quotient
     * keeps the sign.
     */
    public static String millisecondsToPostfixForLocale(Locale locale, long milliseconds) {
        double multiplier = 1.0;
        String postfix = sMillisecondPostfixes[sMillisecondPostfixes.length - 1].fPostfix;

        for (LongPostfix pf : sMillisecondPostfixes) {
            if (Math.abs(milliseconds) >= pf.fMultiplier) {
                multiplier = pf.fMultiplier;
                postfix = pf.fPostfix;
                break;
            }
        }

        return XFormat.formatDoubleForLocale(locale, ((double)milliseconds) / multiplier, 0, 2) + " " + postfix;
    }

    public static String millisecondsToPostfixForThread(long milliseconds) {
        return millisecondsToPostfixForLocale(XLocale.getThread(), milliseconds);
    }

    /**
     * Unlike the milliseconds parser, this takes the first entry in table order rather than the
     * longest. '4meg' matches 'meg' for 4194304, and '2g' falls through to the last entry for
     * 2147483648.
     */
    public static long postfixToLength(String lengthString) {
        long multiplier = 1;

        for (LongPostfix postFix : sLengthPostfixes) {
            if (lengthString.endsWith(postFix.fPostfix)) {
                multiplier = postFix.fMultiplier;
                lengthString = lengthString.substring(0, lengthString.length() - postFix.fPostfix.length());
                break;
            }
        }

        // A hex value ending in b, such as '0xb', loses that digit to the 'b' suffix, and the
        // leftover '0x' fails to decode.
        return (Long.decode(lengthString).longValue() * multiplier);
    }

    /**
     * 2048 reaches 'KB' first and formats as 2 followed by ' KB', using the calling thread's
     * settings.
     */
    public static String lengthToPostfixForThread(long length) {
        double multiplier = 1.0;
        String postfix = sLengthPostfixes[sLengthPostfixes.length - 1].fPostfix;

        for (LongPostfix pf : sLengthPostfixes) {
            if (Math.abs(length) >= pf.fMultiplier) {
                multiplier = pf.fMultiplier;
                postfix = pf.fPostfix;
                break;
            }
        }

        return XFormat.formatDoubleForThread(((double)length) / multiplier, 0, 2) + " " + postfix;
    }

    /**
     * Parses like postfixToLength but into an int. Products past Integer.MAX_VALUE wrap, so '2g'
     * gives 2 * 1073741824 = -2147483648.
     */
    public static int postfixToSize(String sizeString) {
        int multiplier = 1;

        for (IntegerPostfix postFix : sSizePostfixes) {
            if (sizeString.endsWith(postFix.fPostfix)) {
                multiplier = postFix.fMultiplier;
                sizeString = sizeString.substring(0, sizeString.length() - postFix.fPostfix.length());
                break;
            }
        }

        return (Integer.decode(sizeString).intValue() * multiplier);
    }

    /**
     * '3k' gives 3000 and '2b' gives 2000000000. Because b, c and d are also hex digits, '0x1d' is
     * read as '0x1' times 10, giving 10.
     */
    public static int postfixToCount(String countString) {
        int multiplier = 1;

        for (IntegerPostfix postFix : sCountPostfixes) {
            if (countString.endsWith(postFix.fPostfix)) {
                multiplier = postFix.fMultiplier;
                countString = countString.substring(0, countString.length() - postFix.fPostfix.length());
                break;
            }
        }

        return (Integer.decode(countString).intValue() * multiplier);
    }

    public static String sizeToPostfixForThread(int size) {
        double multiplier = 1.0;
        String postfix = sLengthPostfixes[sLengthPostfixes.length - 1].fPostfix;

        for (LongPostfix pf : sLengthPostfixes) {
            if (Math.abs(size) >= pf.fMultiplier) {
                multiplier = pf.fMultiplier;
                postfix = pf.fPostfix;
                break;
            }
        }

        return XFormat.formatDoubleForThread(((double)size) / multiplier, 0, 2) + " " + postfix;
    }

    /**
     * Integer division truncates toward zero, so 1999999 ns gives 1 and -1999999 gives -1.
     */
    public static long nanosToMillis(long nanos) {
        return nanos / 1000000L; // Convert nanos to millis
    }

    public static double nanosToMillis(double nanos) {
        if (XDouble.isInMinMaxRange(nanos)) {
            return nanos / 1000000.0; // Convert nanos to millis
        }

        // Values the XDouble.isInMinMaxRange check rejects come back undivided.
        return nanos;
    }

    /**
     * Pairs a suffix with its multiplier. The outer class reads both fields directly and never
     * writes them after construction.
     */
    private static final class LongPostfix {
        private String fPostfix;
        private long fMultiplier;

        private LongPostfix(String postfix, long multiplier) {
            fPostfix = postfix;
            fMultiplier = multiplier;
        }
    }

    private static final class IntegerPostfix {
        private String fPostfix;
        private int fMultiplier;

        private IntegerPostfix(String postfix, int multiplier) {
            fPostfix = postfix;
            fMultiplier = multiplier;
        }
    }
}
