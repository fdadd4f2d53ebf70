package welvatec.core.utils;

import java.util.Locale;
import java.util.TimeZone;

import welvatec.core.bundles.XBundle;

public interface XILocaleBundle {
    /**
      Returns a Locale to use for language purposes - for example, translation.
      @return  A Locale to use for Strings or other human-readable items.
    */
    public Locale getLanguageLocale();

    /**
      Returns a Locale to use for date format purposes.
      @return  A Locale used for date/time/number format purposes.
    */
    public Locale getDateFormatLocale();

    /**
      Returns the TimeZone to use.
      @return  The TimeZone associated with this object.
    */
    public TimeZone getTimeZone();

    /**
     Returns the bundles needed for this locale.
     @return the XBundles associated with this object.
    */
    public XBundle getBundle();
}
