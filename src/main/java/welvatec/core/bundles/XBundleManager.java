package welvatec.core.bundles;

import java.util.Locale;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

import welvatec.core.annotations.XDisallowInstantiation;
import welvatec.core.bundles.impl.XBundleImpl;
import welvatec.core.thread.XThreadLocal;

/**
 * Provides an entry point into the localized bundle support.... XBundles.
 * <p>
 * A bundle provides locale-specific resources for display purposes. Each bundle
 * is based on a current java.util.Locale.
 * <p>
 * The system provides for a bundle based on the current locale of the thread.
 * Since this may get expensive creating objects all the time, the bundle
 * returned here is NOT guaranteed to be the exact same object between calls,
 * but must be used for doing a single operation.
 * 
 */
@XDisallowInstantiation
public final class XBundleManager
{
    /**
     * Caches one bundle per exact requested locale, so a later lookup of fr_CA skips the reduction
     * walk even when it resolved to the fr bundle. Entries are never removed.
     */
    private static final ConcurrentMap<Locale, XBundle> sLocaleToBundleCacheMap = new ConcurrentHashMap<Locale, XBundle>();

    /**
     * Holds the per-thread override. A null value means the system bundle is used.
     */
    private static final XThreadLocal<XBundle> sThreadBundle = new XThreadLocal<XBundle>();

    private XBundleManager()
    {
        // Empty.
    }

    /**
     * Gets the system bundle which is always the English bundle.
     */
    public static XBundle getSystem()
    {
        return XBundleImpl.getBundleOfLastResort();
    }

    /**
     * Gets the bundle of the currently-running thread. By default, this is the
     * system bundle, but this could have changed via setThreadBundle(). If the
     * current thread bundle has been set to null, then the thread bundle
     * returned by this method defaults to the System bundle. Code cannot rely
     * on this behavior, however, and must set the thread bundle to the System
     * bundle if this is the required result.
     */
    public static XBundle getThread()
    {
        // An unset or null thread value falls back to the English bundle of last resort.
        XBundle bundle = sThreadBundle.get();
        if (bundle == null)
        {
            bundle = XBundleImpl.getBundleOfLastResort();
        }
        return bundle;
    }

    /**
     * Sets the current thread bundle, or if null, resets it to the System
     * bundle which can be fetched by getBundle() above;
     */
    public static void setThread(XBundle bundle)
    {
        sThreadBundle.set(bundle);
    }

    /**
     * Gets a bundle for the specified locale, or if no specific locale is
     * available, the bundle with the most specific specified locale available.
     * For example, for the French-Canadian locale (fr_CA), if there's no
     * French-Canadian specific bundle, then the default French (fr) would be
     * returned (or whatever is set to be default for French). If there is no
     * specific bundle, then the bundle of last resort (English).
     */
    public static XBundle getBundle(Locale locale)
    {
        XBundle bundle;
        if (locale == null)
        {
            // A null locale is never cached, because ConcurrentHashMap rejects null keys.
            bundle = XBundleImpl.getBundleOfLastResort();
        }
        else
        {
            // Two threads may both miss here and both resolve the bundle. The putIfAbsent below
            // keeps the first stored value, so every caller ends up with the same cached instance.
            bundle = sLocaleToBundleCacheMap.get(locale);
            if (bundle == null)
            {
                // This is never null once the bundles are initialized, because it falls back to
                // the last-resort bundle.
                bundle = XBundleImpl.getBundle(locale);
                XBundle oldValue = sLocaleToBundleCacheMap.putIfAbsent(locale,
                        bundle);
                if (oldValue != null)
                {
                    bundle = oldValue;
                }
            }
        }
        return bundle;
    }
}
