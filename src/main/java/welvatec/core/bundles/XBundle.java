package welvatec.core.bundles;

import java.util.Locale;
import java.util.Map;

/**
 * Defines language support for an application or library module. This interface
 * supports the organization of XBundles into a hierarchical manner, so that a
 * locale for French Canadian, which can inherit from a French locale, which can
 * inherit from the English Locale.
 * 
 */
public interface XBundle
{
    /**
     * Returns the named resource, unformatted.
     */
    public String getResource(String resourceId);

    /**
     * Returns the formatted resource based on the optional arguments. The
     * formatting is based on java.text.MessageFormat.
     */
    public String get(String resourceId, Object... args);

    /**
     * Does NOT throw an exception in the case of a resource which cannot be
     * formatted due to a missing/invalid formatting elements. The goal here is
     * to be sure that the original source of a problem is not lost when dealing
     * with deep nesting of exceptions and exceptions at the handling layer are
     * simply a rough guide to what went wrong. In this case, we don't want the
     * exception at the handling layer failing, we want it to report back as
     * much as possible.
     */
    public String getNoEx(String resourceId, Object... args);

    /**
     * Returns a map for this bundle.
     */
    public Map<String, String> getMap();

    /**
     * Returns the locale of this bundle.
     */
    public Locale getLocale();
}
