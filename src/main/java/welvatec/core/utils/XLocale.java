package welvatec.core.utils;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import welvatec.core.annotations.XDisallowInstantiation;
import welvatec.core.bundles.impl.XBundleImpl;
import welvatec.core.exceptions.XRuntimeException;
import welvatec.core.lifecycle.XLifeCycle;
import welvatec.core.log.XLog;
import welvatec.core.properties.XPropertiesManager;
import welvatec.core.thread.XThreadLocal;

/**
 *  Contains convenience methods for working with {@link java.util.Locale Locale} objects.
 */
@XDisallowInstantiation
public final class XLocale
{
    //
    //  Members
    //

    private static final Map<String, Locale> sSupportedLocales = new HashMap<String, Locale>();
    /**
     * The locale is fixed to Locale.US, so case mapping and formatting through getSystem() do not
     * change with the host locale.
     */
    private static final Locale sSystemLocale = Locale.US;
    /**
     * This is captured once at class load; later Locale.setDefault calls are not reflected here.
     */
    private static final Locale sDefaultLocale = Locale.getDefault(); 
    private static final XThreadLocal<Locale> sThreadLocale = new XThreadLocal<Locale>();

    //
    //  Constructor
    //

    private XLocale()
    {
    }

    //
    //  Public API
    //

    /**
     * This returns a Locale object that will remain fixed regardless of the current locale.  This is
     * useful for ensuring a uniform behavior when using java methods that depend on the current locale.
     */
    public static Locale getSystem()
    {
        return sSystemLocale;
    }

    /**
     * This returns the default Locale object obtained from <code>Locale.getDefault()</code> at 
     * class load.
     */
    public static Locale getDefault()
    {
        return sDefaultLocale;
    }

    /**
     * This set the Locale for the current thread.
     */
    public static void setThread(Locale locale)
    {
        // A null argument clears the override, and getThread() then falls back to the bundle
        // locale of last resort.
        sThreadLocale.set(locale);
    }

    /**
     * This returns the defined Locale for the current thread, or the bundle locale of last
     * resort if none is set.
     */
    public static Locale getThread()
    {
        Locale threadLocale = sThreadLocale.get();
        if (threadLocale != null) {
            return threadLocale;
        } else {
            // When no locale is set for this thread, the result comes from the bundle code rather
            // than from getDefault().
            return XBundleImpl.getBundleOfLastResortLocale();
        }
    }

    /**
     * The map is filled by LifeCycle.init and is empty until that has run. The live map is
     * returned.
     */
    public static Map<String, Locale> getSupportedLocales()
    {
        return sSupportedLocales;
    }

    public static Locale[] getAvailableLocales()
    {
        return Locale.getAvailableLocales();
    }

    /**
     * @param   value
     *          A string matching the <code>Locale.toString()</code> specification.
     * @return  A Locale object, or null for a blank value
     */
    public static Locale valueOf(String value)
    {
        Locale retval = null;
        boolean haveResult = false;

        // Blank value
        if (XString.isBlank(value))
        {
            retval = null;
            haveResult = true;
        }

        // Allow any separator.
        if (!haveResult)
        {
            // Both "en-US" and "en_US" are accepted; every later step compares against the '_'
            // form.
            value = value.replace('-', '_');
        }

        // System value
        if (!haveResult)
        {
            // All comparisons ignore case, so "EN_us" matches the same locale as "en_US".
            if (getSystem().toString().equalsIgnoreCase(value))
            {
                retval = getSystem();
                haveResult = true;
            }
        }

        // Search through available locales for a matching one.
        if (!haveResult)
        {
            for (Locale availableLocale : Locale.getAvailableLocales())
            {
                if (availableLocale.toString().equalsIgnoreCase(value))
                {
                    retval = availableLocale;
                    haveResult = true;
                    break;
                }
            }
        }

        // Not available on the system so best effort
        if (!haveResult)
        {
            // For a string no installed locale matches, the parts are split on '_'. The language
            // is lower-cased and the country upper-cased using the fixed system locale, and the
            // variant is kept as given. For example, "xx_yy" gives language "xx" and country "YY".
            String[] localeElements = value.split("_");
            switch(localeElements.length)
            {
                case 1:
                    retval = new Locale(localeElements[0].toLowerCase(getSystem())); 
                    haveResult = true;
                    break;
                case 2:
                    retval = new Locale(localeElements[0].toLowerCase(getSystem()), localeElements[1].toUpperCase(getSystem())); 
                    haveResult = true;
                    break;
                case 3:
        
                    retval = new Locale(localeElements[0].toLowerCase(getSystem()), localeElements[1].toUpperCase(getSystem()), localeElements[2]); 
                    haveResult = true;
                    break;
                // Four or more parts leave no result, which leads to the exception below.
                default:
                    break;
            }
        }

        // Throw exception
        if (!haveResult)
        {
            throw new XRuntimeException("welvatec.utils.CouldNotParseLocale", value);
        }
        return retval;
    }

    //
    //  Life Cycle Support
    //

    public static final class LifeCycle implements XLifeCycle
    {
        private static final XLog sLogger = XLog.getLogger();

        @Override
        public void init(String propertiesPrefix) throws Exception
        {
            sLogger.info("XLocale Manager Starting ..");
            sLogger.info("-    System Locale: {0} [{1}]", XLocale.getSystem().getDisplayName(), XLocale.getSystem().toString());
            sLogger.info("-   Default Locale: {0} [{1}]", XLocale.getDefault().getDisplayName(), XLocale.getDefault().toString());

            // A locale is supported only when its whole toString() equals one of the configured
            // comma-separated entries. Despite the property name, these are not prefix matches.
            final List<String> prefixes = XPropertiesManager.getInstance().getStrings("welvatec.core.utils.locale.prefixes", ",");
            for (Locale locale : Locale.getAvailableLocales())
            {
                final String localeID = locale.toString();
                for (String prefix : prefixes)
                {
                    if (localeID.equals(prefix))
                    {
                        // This map is static and init adds to it without clearing it, so a second
                        // init re-puts the same keys.
                        XLocale.sSupportedLocales.put(locale.toString(), locale);
                        sLogger.info("- Supported Locale: {0} [{1}]", locale.getDisplayName(), locale.toString());
                        break;
                    }
                }
            }
            sLogger.info("XLocale Manager Started.");
        }

        @Override
        public void shutdown() throws Exception
        {
        }
    }
}
