package welvatec.core.bundles.impl;

import java.io.BufferedInputStream;
import java.io.InputStream;
import java.text.MessageFormat;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.regex.Pattern;

import welvatec.core.bundles.XBundle;
import welvatec.core.bundles.XBundlePack;
import welvatec.core.exceptions.XRuntimeException;
import welvatec.core.io.XFile;
import welvatec.core.io.XStreams;
import welvatec.core.lifecycle.XLifeCycle;
import welvatec.core.log.XLog;
import welvatec.core.properties.XPropertiesManager;
import welvatec.core.resources.XResource;
import welvatec.core.resources.XResourceAccessor;
import welvatec.core.resources.XResourceManager;
import welvatec.core.utils.XLocale;

/**
 * The default implementation of a XBundle.
 * 
 */
public final class XBundleImpl
    implements XBundle
{
    /**
     * Taken when the bundles are initialized, after logging has started: an exception made before
     * that formats its message through this class, which must then still load.
     */
    private static XLog sLogger;

    /**
     * Keys are lower-cased locale strings such as "fr_ca". The map is filled only during
     * initBundles and is not synchronized, so bundles must be initialized before any lookup.
     */
    private static final Map<String, XBundleImpl> sLocaleToBundleMap = new HashMap<String, XBundleImpl>();

    private static final Locale sBundleOfLastResortLocale = Locale.ENGLISH;

    /**
     * This stays null until initBundles succeeds. Until then getBundleOfLastResort and the manager
     * fallbacks return null.
     */
    private static XBundleImpl sBundleOfLastResort;

    private Set<XResource> fResources;
    private XBundleImpl fParent;
    private Map<String, String> fMap;
    private final Locale fLocale;

    /**
     * Internally instantiated.
     */
    private XBundleImpl(Locale locale, Set<XResource> resources)
    {
        fLocale = locale;
        fResources = resources;
    }

    @Override
    public String getResource(String resourceId)
    {
        // The map is loaded lazily on first use. The field is checked again under the lock inside
        // loadResources.
        if (fMap == null)
        {
            loadResources();
        }

        String retval = fMap.get(resourceId);
        if (retval == null)
        {
            // A miss walks the parent chain, for example fr_CA to fr to en. Only the root logs the
            // miss and returns the id in brackets, so a missing key never yields null.
            if (fParent != null)
            {
                // Chain up the parenting to the bundle of last resort.
                retval = fParent.getResource(resourceId);
            }
            else
            {
                // Log and create a noticeable return for this string.
                if (sLogger.isWarningEnabled())
                {
                    // The exception is created only to record the caller's stack in the log. It is
                    // never thrown.
                    String stackTrace = "Stack Trace";
                    sLogger.warning("I18N resource not found: {0}",
                            resourceId,
                            new Exception(stackTrace));
                }
                retval = "[" + resourceId + "]";
            }
        }
        return retval;
    }

    @Override
    public String get(String resourceId, Object... args)
    {
        // A null args array stays null, and MessageFormat then leaves placeholders unformatted.
        Object[] xargs = null;
        if (args != null)
        {
            xargs = new Object[args.length];
            for (int i = 0; i < args.length; ++i)
            {
                if (args[i] instanceof XBundlePack)
                {
                    // Nested packs are resolved against this bundle, not the thread bundle.
                    xargs[i] = ((XBundlePack)args[i]).formatForBundle(this);
                }
                else
                {
                    xargs[i] = args[i];
                }
            }
        }
        return new MessageFormat(getResource(resourceId), fLocale).format(xargs);
    }

    @Override
    public String getNoEx(String resourceId, Object... args)
    {
        String retval;
        try
        {
            retval = get(resourceId, args);
        }
        catch (Throwable ex)
        {
            // Throwable is caught broadly so an error-reporting path cannot itself fail. The
            // resource id is kept in the returned text.
            retval = "[could not format message with resource ID '" + resourceId + "']";
        }
        return retval;
    }

    @Override
    public Map<String, String> getMap()
    {
        if (fMap == null)
        {
            loadResources();
        }
        // The caller receives the live internal map.
        return fMap;
    }

    @Override
    public Locale getLocale()
    {
        return fLocale;
    }

    /**
     * Returns true if a bundle exists for exactly this locale.
     */
    public static boolean isTranslated(Locale locale)
    {
        // This is an exact match only, with no reduction. For example, fr_CA is false when only fr
        // exists.
        return sLocaleToBundleMap.containsKey(locale.toString().toLowerCase(Locale.ENGLISH));
    }

    /**
     * Gets the requested locale with fall-back to the "system default" locale
     * as required.
     */
    public static XBundle getBundle(Locale locale)
    {
        XBundle bundle = getBundleNoDefault(locale);
        return (bundle != null) ? bundle : sBundleOfLastResort;
    }

    /**
     * Gets the requested locale. If the locale cannot be found, then it
     * returns null.
     */
    public static XBundle getBundleNoDefault(Locale locale)
    {
        XBundleImpl bundle = null;

        // Reduce the locale until we find something or run out of elements.
        String localeName = locale.toString();
        // This strips trailing "_" segments one at a time. For example, "fr_CA_x" is tried, then
        // "fr_CA", then "fr". If nothing matches, the method returns null.
        while (true)
        {
            bundle = sLocaleToBundleMap.get(localeName.toLowerCase(Locale.ENGLISH));
            if (bundle != null)
            {
                break;
            }
            int idx = localeName.lastIndexOf("_");
            if (idx < 0)
            {
                break;
            }
            localeName = localeName.substring(0, idx);
        }

        // Return bundle or null if there isn't a found bundle.
        return bundle;
    }

    /**
     * Gets the bundle of last resort.
     */
    public static XBundle getBundleOfLastResort()
    {
        return sBundleOfLastResort;
    }

    /**
     * Gets the locale of last resort.
     */
    public static Locale getBundleOfLastResortLocale()
    {
        return sBundleOfLastResortLocale;
    }

    /**
     * Bundle systems are used for bootstrapping such that they are
     * initialized before they are used.
     */
    public static final class LifeCycle
        implements XLifeCycle
    {
        @Override
        public void init(String propertiesPrefix)
            throws Exception
        {
            initBundles();
        }

        @Override
        public void shutdown()
            throws Exception
        {
            // Empty.
        }
    }

    /**
     * Must be called after the constructor has been called.
     */
    private synchronized void loadResources()
    {
        // The second check prevents two threads from loading the same bundle twice after both saw
        // a null map.
        if (fMap == null)
        {
            HashMap<String, String> map = new HashMap<String, String>();
            XResourceAccessor resourceAccessor = XResourceManager.getAccessor();
            for (XResource resource : fResources)
            {
                loadResource(map, resourceAccessor, resource);
            }

            // Map local references.
            performSubstitutions(map);

            // Store map.
            fMap = map;
        }
    }

    /**
     * Initialize the bundles in the system.
     */
    public static void initBundles()
        throws Exception
    {
        sLogger = XLog.getLogger();
        if (sLogger.isDebugEnabled())
        {
            sLogger.debug("Bundle System Initializing ..");
        }

        // Load ALL resources in this JVM.
        XResource resourceRoot = new XResource();
        // This matches only files directly inside some i18n directory under /welvatec, with no dot
        // in the base name.
        Pattern resourcePattern = Pattern.compile("^/welvatec/.*/i18n/[^/.]+\\.properties$");
        XResourceAccessor resourceAccessor = XResourceManager.getAccessor();
        Set<XResource> resourceMap = resourceRoot.findResources(resourceAccessor, resourcePattern);

        // Map the resources to their respective i18n directories in the
        // package.
        Map<String, Set<XResource>> localeMap = discoverResources(resourceMap);

        // Load all properties into a bundle.
        for (Map.Entry<String, Set<XResource>> me : localeMap.entrySet())
        {
            String localeID = me.getKey();
            Set<XResource> resources = me.getValue();
            sLogger.info("Loading language bundle for ''{0}''.", localeID);

            // Construct a bundle.
            XBundleImpl bundle = new XBundleImpl(XLocale.valueOf(localeID), resources);
            // Keys are lower-cased to match the lookups in getBundleNoDefault and isTranslated.
            sLocaleToBundleMap.put(localeID.toLowerCase(Locale.ENGLISH), bundle);
        }

        // If the bundle-of-last-resort (English) bundle has not been created.
        sBundleOfLastResort = sLocaleToBundleMap.get(sBundleOfLastResortLocale.toString().toLowerCase(Locale.ENGLISH));
        if (sBundleOfLastResort == null)
        {
            throw new XRuntimeException("welvatec.bundles.CouldNotLocateLastResortBundle",
                sBundleOfLastResortLocale.toString());
        }

        // Construct the parent for locales.
        for (Map.Entry<String, XBundleImpl> me : sLocaleToBundleMap.entrySet())
        {
            String probeID = me.getKey();
            XBundleImpl bundle = null;
            // This finds the nearest shorter existing locale as the parent, for example fr_ca to
            // fr. If none exists, the parent is English, and English itself has no parent, which
            // keeps the chain acyclic.
            for (;;)
            {
                // Reduce the locale until we find something or run out
                // of elements.
                int idx = probeID.lastIndexOf("_");
                if (idx < 0)
                {
                    // Don't parent the bundle of last resort to another
                    // locale.
                    XBundleImpl ourBundle = me.getValue();
                    if (ourBundle == sBundleOfLastResort)
                    {
                        ourBundle.fParent = null;
                    }
                    else
                    {
                        ourBundle.fParent = sBundleOfLastResort;
                    }
                    break;
                }
                probeID = probeID.substring(0, idx);
                // probeID is already lower-case because it comes from a key of this map.
                bundle = sLocaleToBundleMap.get(probeID);
                if (bundle != null)
                {
                    me.getValue().fParent = bundle;
                    break;
                }
            }
        }

        // Log the inheritance.
        if (sLogger.isDebugEnabled())
        {
            sLogger.debug("Bundle Fallback paths ..");
            for (XBundleImpl bundle : sLocaleToBundleMap.values())
            {
                StringBuilder sb = new StringBuilder();
                for (XBundleImpl parentSeeker = bundle;
                     parentSeeker != null;
                     parentSeeker = parentSeeker.fParent)
                {
                    sb.append(" -> ").append(parentSeeker.fLocale.getDisplayName());
                }
                // substring(4) drops the leading " -> ".
                sLogger.debug("- {0}", sb.substring(4));
            }
        }

        // Done.
        if (sLogger.isDebugEnabled())
        {
            sLogger.debug("Bundle System Initialized.");
        }
    }

    /**
     * Discovers the resources for a set of basenames.
     * 
     * @param resources
     *            the resources to group by locale.
     */
    private static Map<String, Set<XResource>> discoverResources(
        Set<XResource> resources)
    {
        // The general layout is
        // localeName=resourceSet
        Map<String, Set<XResource>> resourceMap = new HashMap<String, Set<XResource>>();

        // Split resources into directories where they respective i18n
        // components can be placed.
        Map<String, Set<XResource>> dirToResourcesMap =
            new HashMap<String, Set<XResource>>();
        for (XResource resource : resources)
        {
            String path = resource.getResourcePath();
            // Resources are grouped per directory. Each directory forms one independent family of
            // locale files.
            String directory = path.substring(0, path.lastIndexOf("/"));
            Set<XResource> directoryResources = dirToResourcesMap.get(directory);
            if (directoryResources == null)
            {
                dirToResourcesMap.put(directory, directoryResources = new HashSet<XResource>());
            }
            directoryResources.add(resource);
        }

        // Discover the bundler locales for these resources.
        for (Set<XResource> directoryResources : dirToResourcesMap.values())
        {
            // First, identify the shortest prefix. Consider it the
            // "base name" of the bundle.
            String familyName = null;
            for (XResource resource : directoryResources)
            {
                String resourceName = resource.getResourceName();
                // The shortest base name in the directory becomes the family name. For example,
                // with msgs, msgs_fr and msgs_fr_CA, the family name is "msgs".
                String baseName = resourceName.substring(0, resourceName.lastIndexOf("."));
                if ((familyName == null) ||
                     (baseName.length() < familyName.length()))
                {
                    familyName = baseName;
                }
            }

            // Now build the map of base names, locales -> resources
            assert familyName != null;
            for (XResource resource : directoryResources)
            {
                // Map the locale, using the default locale if nothing
                // is set.
                String resourceName = resource.getResourceName();
                String baseName = resourceName.substring(0, resourceName.lastIndexOf("."));
                String localeID;
                if (baseName.length() > familyName.length())
                {
                    // The "+1" skips the "_" separator. For example, "msgs_fr_CA" gives "fr_CA".
                    // The file whose base name equals the family name is assigned to English.
                    localeID = baseName.substring(familyName.length() + 1);
                }
                else
                {
                    localeID = sBundleOfLastResortLocale.toString();
                }
                Set<XResource> localeResources = resourceMap.get(localeID);
                if (localeResources == null)
                {
                    // The same locale from different directories merges into one set, so one
                    // bundle spans all modules.
                    resourceMap.put(localeID, localeResources = new HashSet<XResource>());
                }
                localeResources.add(resource);
            }
        }

        // Done.
        return resourceMap;
    }

    /**
     * Loader to load a "java.util.Properties" into this HashMap.
     */
    private void loadResource(Map<String, String> map, XResourceAccessor accessor,
        XResource resource)
    {
        InputStream ris = null;
        BufferedInputStream bis = null;

        try
        {
            Properties properties = new Properties();

            // Load the properties.
            ris = resource.getResourceAsStream(accessor);
            bis = new BufferedInputStream(ris, XFile.getDefaultBufferSize());
            properties.load(bis);
            // Properties holds only strings after load, so this raw cast is sound for the copied
            // entries. A later file overwrites duplicate keys, and the order depends on HashSet
            // iteration.
            map.putAll((Map<? extends String, ? extends String>) (Map) properties);

            // Log loaded resources.
            if (sLogger.isDebugEnabled())
            {
                sLogger.debug("- Loaded resource: {0}", resource.getResourcePath());
            }
        }
        catch (Throwable ex)
        {
            // Any load failure aborts the lazy load, and fMap stays null so a later call retries.
            throw new XRuntimeException("welvatec.bundles.CouldNotLoadBundle",
                resource.getResourcePath(), ex);
        }
        finally
        {
            XStreams.close(bis);
            XStreams.close(ris);
        }
    }

    /**
     * Maps local references. A circular reference is replaced by nothing.
     */
    private void performSubstitutions(Map<String, String> properties)
    {
        for (Map.Entry<String, String> me : properties.entrySet())
        {
            String value1 = me.getValue();
            String value2 = performSubstitutions(properties, value1);
            if (!value1.equals(value2))
            {
                // Replacing the value of an existing key does not change the map's structure, so
                // iteration continues without ConcurrentModificationException.
                properties.put(me.getKey(), value2);
            }
        }
    }

    /**
     * Support method for substitutions.
     */
    private String performSubstitutions(Map<String, String> properties,
        String suspect)
    {
        return performSubstitutions(properties, suspect, new HashSet<String>());
    }

    private String performSubstitutions(Map<String, String> properties,
        String suspect, Set<String> active)
    {
        if (suspect != null)
        {
            int valLen = suspect.length();
            int from = 0;
            for (; ;)
            {
                // Each referenced value is expanded before it is inserted, and the scan resumes
                // after the inserted text. A name that is already being expanded is replaced by
                // nothing, so a value that refers to itself still ends the loop.
                int i = suspect.indexOf("${", from);
                if (i == -1)
                {
                    return suspect;
                }
                // An unclosed "${" stops substitution, and the rest of the text is left as it is.
                int j = suspect.substring(i + 2).indexOf('}');
                if (j == -1)
                {
                    return suspect;
                }
                j += i + 2;
                StringBuilder sb = new StringBuilder(valLen);
                String propName = suspect.substring(i + 2, j);
                // The lookup order is this bundle's own keys first, then the global properties. An
                // unresolved reference is replaced by an empty string.
                String prop = properties.get(propName);

                // If the value cannot be found in the XBundle, then
                // try the properties.
                if (prop == null)
                {
                    prop = XPropertiesManager.getInstance().getString(propName);
                }
                if (active.add(propName))
                {
                    prop = performSubstitutions(properties, prop, active);
                    active.remove(propName);
                }
                else
                {
                    prop = null;
                }

                if (i != 0)
                {
                    sb.append(suspect.substring(0, i));
                }
                if (prop != null)
                {
                    sb.append(prop);
                }
                if (j + 1 < suspect.length())
                {
                    sb.append(suspect.substring(j + 1));
                }
                suspect = sb.toString();
                from = i + ((prop == null) ? 0 : prop.length());
            }
        }
        return suspect;
    }
}
