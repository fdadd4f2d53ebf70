package welvatec.core.utils;

import java.text.MessageFormat;
import java.text.NumberFormat;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.locks.ReentrantLock;

import welvatec.core.annotations.XDisallowInstantiation;
import welvatec.core.bundles.XBundle;
import welvatec.core.bundles.XBundleManager;
import welvatec.core.bundles.XBundlePack;
import welvatec.core.exceptions.XIllegalStateException;

/**
 * Static helpers only; every method picks a locale (explicit, system or thread) and formats
 * through MessageFormat, NumberFormat or the bundles.
 */
@XDisallowInstantiation
public final class XFormat
{
    /*
      XFormat simplifies all formatting of values in the UI, such as
      * message strings localized to the current Locale
      * formatting numbers according to the current locale
      * decoding of XBundlePack resources into already localized formatting string for dynamic formatting

      Using XFormat has the following advantages:
      * All formatting code is in a single place which gives consistency to the UI
      * utility routines minimize user code that sets the Locale on each formatter.
    */

    // -------- Constructor

    private XFormat() {}

    // -------- Methods

    /**
      Formats the specified <CODE>pattern</CODE> for the locale bundle specified by <CODE>localeBundle</CODE>,
      using the specified <CODE>parameters</CODE> as substituion arguments in the pattern.
      <P>See {@linkplain MessageFormat} for a description of the underlying formatting used here.</P>
      <I>Note:</I> localeBundle does a lot more than just give us the Locale but thats all we need for the
      moment. The localeBundle will give us other attributes of the client's context used in formatting.
      @param   localeBundle
               The locale bundle attributes to use for formatting.
      @param   pattern
               The pattern describing the output of formatting.
      @param   parameters
               The substitution arguments for the pattern to use while formatting.
      @return  The formatted pattern string.
    */
    public static String formatPatternForLocaleBundle(XILocaleBundle localeBundle, String pattern, Object... parameters)
    {
        Object[]  newParameters = null;

        // XBundlePack arguments are resolved to strings for the target locale before MessageFormat
        // sees them; other arguments pass through unchanged. A null varargs array is passed on as
        // null.
        if (parameters!=null) {
            newParameters = new Object[parameters.length];
            for (int i=0; i<parameters.length; i++) {
                if (parameters[i] instanceof XBundlePack) {
                    newParameters[i] = ((XBundlePack)parameters[i]).formatForLocaleBundle(localeBundle);
                } else {
                    newParameters[i] = parameters[i];
                }
            }
        }

        // Only the language locale of the bundle is used for the pattern, not its date format
        // locale.
        return new MessageFormat(pattern, localeBundle.getLanguageLocale()).format(newParameters);
    }

    /**
      Formats the specified <CODE>pattern</CODE> for current system locale,
      using the specified <CODE>parameters</CODE> as substituion arguments in the pattern.
      <P>See {@linkplain MessageFormat} for a description of the underlying formatting used here.</P>
      @param   pattern
               The pattern describing the output of formatting.
      @param   parameters
               The substitution arguments for the pattern to use while formatting.
      @return  The formatted pattern string.
    */
    public static String formatPatternForSystem(String pattern, Object... parameters)
    {
        return formatPatternForLocale(XLocale.getSystem(), pattern, parameters);
    }

    /**
      Formats the specified <CODE>pattern</CODE> for the current thread locale,
      using the specified <CODE>parameters</CODE> as substituion arguments in the pattern.
      <P>See {@linkplain MessageFormat} for a description of the underlying formatting used here.</P>
      @param   pattern
               The pattern describing the output of formatting.
      @param   parameters
               The substitution arguments for the pattern to use while formatting.
      @return  The formatted pattern string.
    */
    public static String formatPatternForThread(String pattern, Object... parameters)
    {
        return formatPatternForLocale(XLocale.getThread(), pattern, parameters);
    }

    private static String formatPatternForLocale(Locale locale, String pattern, Object... parameters)
    {
        Object[]  newParameters = null;

        if (parameters!=null) {
            newParameters = new Object[parameters.length];
            for (int i=0; i<parameters.length; i++) {
                if (parameters[i] instanceof XBundlePack) {
                    newParameters[i] = ((XBundlePack)parameters[i]).formatForLocale(locale);
                } else {
                    newParameters[i] = parameters[i];
                }
            }
        }

        // A new MessageFormat is built per call, so no formatter state is shared between threads.
        return new MessageFormat(pattern, locale).format(newParameters);
    }

    /**
      Formats a message of the bundle for <CODE>locale</CODE> with identifier <CODE>resourceID</CODE>
      with arguments in parameters.
      @param   locale
               The locale whose bundle is used.
      @param   resourceID
               The namespace:id identifier of message to format.
      @param   parameters
               The substitution arguments for the pattern of the message to use while formatting.
    */
    public static String formatForLocale(Locale locale, String resourceID, Object... parameters)
    {
        return XBundleManager.getBundle(locale).get(resourceID, parameters);
    }

    /**
      Formats a message of the bundle for <CODE>locale</CODE> with identifier <CODE>resourceID</CODE>
      with arguments in parameters, falling back to the system bundle. No exceptions returned (resolves to
      "untranslated resourceID: resourceID" if no bundle can be obtained).
      @param   locale
               The locale whose bundle is used.
      @param   resourceID
               The namespace:id identifier of message to format.
      @param   parameters
               The substitution arguments for the pattern of the message to use while formatting.
    */
    public static String formatForLocaleNoEx(Locale locale, String resourceID, Object... parameters)
    {
        XBundle  bundle;

        // Fallback order is the locale bundle, then the system bundle, then a fixed text naming
        // resourceID, so no lookup failure escapes.
        try {
            bundle = XBundleManager.getBundle(locale);
        } catch(Exception ex) {
            try {
                bundle = XBundleManager.getSystem();
            } catch(Exception ex2) {
                bundle = null;
            }
        }

        return ((bundle!=null)? bundle.getNoEx(resourceID, parameters) : "untranslated resourceID: " + resourceID);
    }

    /**
      Formats a message with identifier <CODE>resourceID</CODE>
      with arguments in parameters. Uses the default Locale for the system.
      @param   resourceID
               The namespace:id identifier of message to format.
      @param   parameters
               The substitution arguments for the pattern of the message to use while formatting.
    */
    public static String formatForSystem(String resourceID, Object... parameters)
    {
        return formatForLocale(XLocale.getSystem(), resourceID, parameters);
    }

    /**
      Formats a message with identifier <CODE>resourceID</CODE>
      with arguments in parameters. Uses the default Locale for the system.  No exceptions returned (resolves to
      "untranslated resourceID: resourceID" if no bundle can be obtained).
      @param   resourceID
               The namespace:id identifier of message to format.
      @param   parameters
               The substitution arguments for the pattern of the message to use while formatting.
    */
    public static String formatForSystemNoEx(String resourceID, Object... parameters)
    {
        return formatForLocaleNoEx(XLocale.getSystem(), resourceID, parameters);
    }

    /**
      Formats a message with identifier <CODE>resourceID</CODE>
      with arguments in parameters. Uses the current thread locale.
      @param   resourceID
               The namespace:id identifier of message to format.
      @param   parameters
               The substitution arguments for the pattern of the message to use while formatting.
    */
    public static String formatForThread(String resourceID, Object... parameters)
    {
        return formatForLocale(XLocale.getThread(), resourceID, parameters);
    }

    /**
      Formats a message with identifier <CODE>resourceID</CODE>
      with arguments in parameters. Uses the current thread locale.  No exceptions returned (resolves to
      "untranslated resourceID: resourceID" if no bundle can be obtained).
      @param   resourceID
               The namespace:id identifier of message to format.
      @param   parameters
               The substitution arguments for the pattern of the message to use while formatting.
    */
    public static String formatForThreadNoEx(String resourceID, Object... parameters)
    {
        return formatForLocaleNoEx(XLocale.getThread(), resourceID, parameters);
    }

    /**
      Formats <CODE>o</CODE> as a Number, according to the system locale.
      @param   o
               The object to format. The formatting will try to interpret the
               object as a reasonable number type (double, float, int, long) and format
               accordingly.
    */
    public static String formatNumberForSystem(Object o)
    {
        // Types other than Double, Float, Long and Integer, including null, produce an empty
        // string.
        String retval = "";

        if (o instanceof Double) {
            // Doubles and floats show up to 8 fraction digits and none when the value is whole,
            // e.g. 2.5 gives "2.5" and 3.0 gives "3".
            retval = formatDoubleForSystem(((Double)o).doubleValue(), 0, 8);
        } else if (o instanceof Float) {
            retval = formatDoubleForSystem(((Float)o).doubleValue(), 0, 8);
        } else if (o instanceof Long) {
            // Integers are widened to long so they take the integer format path.
            retval = formatLongForSystem(((Long)o).longValue());
        } else if (o instanceof Integer) {
            retval = formatLongForSystem(((Integer)o).longValue());
        }

        return retval;
    }

    /**
      Formats <CODE>o</CODE> as a Number, according to the current thread's client locale.
      @param   o
               The object to format. The formatting will try to interpret the
               object as a reasonable number type (double, float, int, long) and format
               accordingly.
    */
    public static String formatNumberForThread(Object o)
    {
        String retval = "";

        if (o instanceof Double) {
            retval = formatDoubleForThread(((Double)o).doubleValue(), 0, 8);
        } else if (o instanceof Float) {
            retval = formatDoubleForThread(((Float)o).doubleValue(), 0, 8);
        } else if (o instanceof Long) {
            retval = formatLongForThread(((Long)o).longValue());
        } else if (o instanceof Integer) {
            retval = formatLongForThread(((Integer)o).longValue());
        }

        return retval;
    }

    /**
      Formats <CODE>value</CODE> as a Long, according to the system locale.
    */
    public static String formatLongForSystem(long value)
    {
        return formatNumberAux(value, 0, 0, XLocale.getSystem(), false);
    }

    /**
      Formats <CODE>value</CODE> as a Long, according to the current thread's client locale.
    */
    public static String formatLongForThread(long value)
    {
        return formatNumberAux(value, 0, 0, XLocale.getThread(), false);
    }

    /**
      Formats <CODE>value</CODE> as a Number, according to the specified <CODE>locale</CODE>,
      showing the specified number of fractional digits.
      @param   locale
               The locale to format for.
      @param   value
               The value to format.
      @param   minFractionDigits
               The minimum number of fraction digits to present.
      @param   maxFractionDigits
               The maximum number of fraction digits to present.
    */
    public static String formatDoubleForLocale(Locale locale, double value, int minFractionDigits, int maxFractionDigits)
    {
        return formatNumberAux(value, minFractionDigits, maxFractionDigits, locale, false);
    }

    /**
      Formats <CODE>value</CODE> as a Number, according to the system locale, showing
      the specified number of fractional digits.
      @param   value
               The value to format.
      @param   minFractionDigits
               The minimum number of fraction digits to present.
      @param   maxFractionDigits
               The maximum number of fraction digits to present.
    */
    public static String formatDoubleForSystem(double value, int minFractionDigits, int maxFractionDigits)
    {
        return formatNumberAux(value, minFractionDigits, maxFractionDigits, XLocale.getSystem(), false);
    }

    /**
      Formats <CODE>value</CODE> as a Number, according to the current thread's client locale,
      showing the specified number of fractional digits.
      @param   value
               The value to format.
      @param   minFractionDigits
               The minimum number of fraction digits to present.
      @param   maxFractionDigits
               The maximum number of fraction digits to present.
    */
    public static String formatDoubleForThread(double value, int minFractionDigits, int maxFractionDigits)
    {
        return formatNumberAux(value, minFractionDigits, maxFractionDigits, XLocale.getThread(), false);
    }

    /**
      Formats <CODE>value</CODE> as a Percentage, according to the current thread's client locale,
      showing the specified number of fractional digits.
      @param   value
               The value to format where 1 == 100%.
      @param   minFractionDigits
               The minimum number of fraction digits to present.
      @param   maxFractionDigits
               The maximum number of fraction digits to present.
    */
    public static String formatPercentForThread(double value, int minFractionDigits, int maxFractionDigits)
    {
        return formatNumberAux(value, minFractionDigits, maxFractionDigits, XLocale.getThread(), true);
    }

    /**
     * Locale and TimeZone defaults are JVM-wide, so this lock keeps one thread at a time between
     * push and pop.
     */
    private static final ReentrantLock sDefaultLocaleAndTimeZoneLock = new ReentrantLock();

    /**
      Acquires the default Locale and TimeZone lock and sets the specified <CODE>locale</CODE> and
      <CODE>timeZone</CODE> as the default Locale and TimeZone.
      The lock is held until {@link #popDefaultLocaleAndTimeZone} is called by the same thread.
      @param   locale
               The Locale to set.
      @param   timeZone
               The TimeZone to set.
    */
    public static void pushDefaultLocaleAndTimeZone(Locale locale, TimeZone timeZone)
    {
        // The lock is taken before the defaults change; every push must be matched by a pop on the
        // same thread or other pushers block forever. Being reentrant, nested pushes need as many
        // pops.
        sDefaultLocaleAndTimeZoneLock.lock();
        Locale.setDefault(locale);
        TimeZone.setDefault(timeZone);
    }

    /**
      Restores the default Locale and TimeZone set by pushDefaultLocaleAndTimeZone to
      {@link XLocale#getDefault()} and {@link XTimeZone#getDefault()} and releases the lock.
      @throws  XIllegalStateException
               Gets thrown if you do not hold the lock.
    */
    public static void popDefaultLocaleAndTimeZone()
    {
        // Popping without holding the lock is refused before any default is touched.
        if (!sDefaultLocaleAndTimeZoneLock.isHeldByCurrentThread()) {
            throw new XIllegalStateException();
        }
        Locale.setDefault(XLocale.getDefault());
        TimeZone.setDefault(XTimeZone.getDefault());
        // The defaults are restored before unlock so no other thread sees this thread's values
        // after it gets the lock.
        sDefaultLocaleAndTimeZoneLock.unlock();
    }

    // -------- Auxilliary Methods

    /**
      Formats the specified <CODE>value</CODE> as a Number or Percent (depending on <CODE>asPercent</CODE>)
      formatted for <CODE>locale</CODE> showing the specified <CODE>minFractionDigits</CODE> and
      <CODE>maxFractionDigits</CODE>.
      @param   value
               The value to format. A Long with no fraction digits is formatted as an integer.
      @param  minFractionDigits
              The minimum number of fraction digits to show.
      @param  maxFractionDigits
              The maximum number of fraction digits to show.
      @param  locale
              The locale to format for.
      @param  asPercent
              If <B>true</B>, then format as a Percent.
    */
    private static String formatNumberAux(Object value, int minFractionDigits, int maxFractionDigits, Locale locale, boolean asPercent)
    {
        NumberFormat  nf;

        // The integer format applies only to a boxed Long with both digit counts zero; formatLong
        // methods autobox their long to Long to reach it.
        if ((minFractionDigits==0)&&(maxFractionDigits==0)&&(value instanceof Long)) {
            nf = NumberFormat.getIntegerInstance(locale);
        } else {
            if (asPercent) {
                // A percent format multiplies by 100, e.g. 0.125 with 1 fraction digit shows as
                // "12.5%".
                nf = NumberFormat.getPercentInstance(locale);
            } else {
                nf = NumberFormat.getNumberInstance(locale);
            }
            nf.setMinimumFractionDigits(minFractionDigits);
            nf.setMaximumFractionDigits(maxFractionDigits);
        }

        // Grouping is forced on, e.g. 1234567 prints with locale separators such as "1,234,567".
        nf.setGroupingUsed(true);
        return nf.format(value);
    }
}
