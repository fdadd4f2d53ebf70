package welvatec.core.properties.impl;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.TreeSet;
import java.util.regex.Pattern;

import org.apache.commons.io.filefilter.WildcardFileFilter;

import welvatec.core.exceptions.XRuntimeException;
import welvatec.core.io.XFile;
import welvatec.core.io.XStreams;
import welvatec.core.log.XLog;
import welvatec.core.password.XPassword;
import welvatec.core.properties.XPropertiesLifeCycle;
import welvatec.core.resources.XResource;
import welvatec.core.resources.XResourceAccessor;
import welvatec.core.resources.XResourceManager;

/**
 * Property store for the system properties, filled once by the three-argument init. Later writes
 * win, so the load order in init sets precedence. From lowest to highest it runs: config,
 * config-overrides, config-instance-overrides, external override files, "welvatec." system
 * properties, then the caller's props.
 */
public final class XPropertiesImpl
        extends XBasePropertiesImpl
        implements XPropertiesLifeCycle {
    // ------------------- Private
    private static final XLog sLogger = XLog.getLogger();

    // ------------------- Instance
    private Map<String, String> fProperties;
    /**
     * Snapshot of the key set, rebuilt lazily by getCachedNames. Every write through setString
     * sets it back to null.
     */
    private List<String> fPropertyNames;

    // ------------------- Constructor
    /**
    * Creates a new instance of <code>XPropertiesImpl</code>.
    */
    public XPropertiesImpl() {
        this.fProperties = new HashMap<String, String>();
    }

    /**
    * Not a valid entry point for this implementation; always throws.
    *
    * @param propertiesPrefix Ignored.
    */
    @Override
    public void init(String propertiesPrefix) {
        // Only the three-argument init fills the store. This entry point always fails.
        throw new XRuntimeException("welvatec.properties.BadEntryPoint");
    }

    @Override
    public void shutdown() {
        // Clearing the map alone would leave a stale name list, so the cache is dropped as well.
        this.fProperties.clear();
        this.clearCachedNames();
    }

    /**
    * This is a special variant of the <code>init</code> method
    * which should ONLY be used to initialize the <i>System Properties</i>.
    *
    * @param basePath    The base path for the Welvatec environment.
    * @param instName    The Welvatec instance name.
    * @param props The properties that the runtime environment startup has used for it bootstrap.
    *		The properties passed in are used here to ensure that the
    *		Welvatec environment and the runtime environment are setup to use the same properties.
    */
    @Override
    public void init(File basePath, String instName, Properties props) {
        if (sLogger.isDebugEnabled()) {
            sLogger.debug("System properties starting ..");
        }

        // Always set the instance name
        setString("instance.name", instName);
        sLogger.info("Using Instance Name: {0}", instName);

        // Set the base path if one is given.
        if (basePath != null) {
            setString("paths.base", basePath.getAbsoluteFile().toString());
            sLogger.info("Using Base Path: {0}", basePath.getAbsoluteFile());
        }

        // Add the Host name
        String strHostName = null;

        try {
            // Any failure here, including an unresolvable host, is only logged. In that case
            // "host.name" is simply left unset.
            strHostName = InetAddress.getLocalHost().getCanonicalHostName();
            sLogger.info("Using Host Name: {0}", strHostName);
        } catch (Throwable ex) {
            sLogger.warning("Could not resolve host name.");
        }

        if (strHostName != null) {
            setString("host.name", strHostName);
        }

        // Get all the properties resource names
        XResource resourceRoot = new XResource();
        XResourceAccessor resourceAccessor = XResourceManager.getAccessor();

        // This is a broad first pass over the whole resource tree. The three patterns below then
        // sort the matches into tiers.
        Set<XResource> allPropertyResources = resourceRoot.findResources(resourceAccessor,
                        Pattern.compile("^/welvatec/.*/config.*\\.properties$"));

        Pattern configPattern = Pattern.compile("^/welvatec/.*/config/[^/]+\\.properties$");
        Pattern configOverridesPattern = Pattern.compile("^/welvatec/.*/config-overrides/[^/]+\\.properties$");
        // instName goes into the regex unescaped, so regex characters in it change what matches.
        // For example, instance "dev" matches only files named like "db.dev.properties".
        Pattern configInstanceOverridesPattern = Pattern.compile("^/welvatec/.*/config-instance-overrides/[^/]+\\." + instName +
                "\\.properties$");

        // TreeSets sort by resource path. Within one tier, a key set in a later path overwrites
        // the same key from an earlier path.
        Set<XResource> configResources = new TreeSet<XResource>();
        Set<XResource> configOverridesResources = new TreeSet<XResource>();
        Set<XResource> configInstanceOverridesResources = new TreeSet<XResource>();

        for (XResource resource : allPropertyResources) {
            String path = resource.getResourcePath();

            // The patterns are checked in this order, so a path that matches more than one lands
            // only in the first tier it matches.
            if (configPattern.matcher(path).matches()) {
                configResources.add(resource);
            } else if (configOverridesPattern.matcher(path).matches()) {
                configOverridesResources.add(resource);
            } else if (configInstanceOverridesPattern.matcher(path).matches()) {
                configInstanceOverridesResources.add(resource);
            }
        }

        if (sLogger.isDebugEnabled()) {
            sLogger.debug("Loading config resources ...");
        }

        loadPropertyResources(resourceAccessor, configResources);
        sLogger.info("Loaded {0} config resources.", configResources.size());

        if (sLogger.isDebugEnabled()) {
            sLogger.debug("Loading config-overrides resources ...");
        }

        loadPropertyResources(resourceAccessor, configOverridesResources);
        sLogger.info("Loaded {0} config-overrides resources.", configOverridesResources.size());

        if (sLogger.isDebugEnabled()) {
            sLogger.debug("Loading config-instance-overrides resources ...");
        }

        loadPropertyResources(resourceAccessor, configInstanceOverridesResources);
        sLogger.info("Loaded {0} config-instance-overrides resources.", configInstanceOverridesResources.size());

        // Also load external override files.
        String externalOverridesPathName = null;

        if (props != null) {
            // The caller's props take priority over the JVM system property for this setting. The
            // system property is only a fallback.
            externalOverridesPathName = props.getProperty("welvatec.properties.external.overrides.path");
        }

        if (externalOverridesPathName == null) {
            externalOverridesPathName = System.getProperty("welvatec.properties.external.overrides.path");
        }

        if (externalOverridesPathName != null) {
            File externalOverridesPath = new File(externalOverridesPathName);

            if (sLogger.isDebugEnabled()) {
                sLogger.debug("Using External Overrides Path: {0}", externalOverridesPathName);
            }

            FilenameFilter filter = new WildcardFileFilter("*.properties");

            // External files are loaded after every bundled tier, so they override all of them.
            Collection<File> propertyFiles = XFile.listFiles(externalOverridesPath, filter, false);

            if (sLogger.isDebugEnabled()) {
                sLogger.debug("Loading ext config-overrides resources ...");
            }

            loadPropertyFiles(propertyFiles);
            sLogger.info("Loaded {0} ext config-overrides resources from {1}.", propertyFiles.size(), externalOverridesPathName);
        }

        if (sLogger.isDebugEnabled()) {
            sLogger.debug("Property files loaded.");
        }

        // System properties
        Properties systemProperties = System.getProperties();

        for (Map.Entry<Object, Object> entry : systemProperties.entrySet()) {
            // These casts throw ClassCastException if anything has put a non-String key or value
            // into the system properties.
            String name = (String) entry.getKey();
            String value = (String) entry.getValue();

            // Only take system properties starting with "welvatec.".
            if (name.startsWith("welvatec.")) {
                // This writes to the map directly instead of calling setString, so the name cache
                // is not cleared on each put. The later setString calls during substitution clear
                // it.
                this.fProperties.put(name, value);

                if (sLogger.isDebugEnabled()) {
                    sLogger.debug("- Set System Property: {0}={1}", name, value);
                }
            }
        }

        if (sLogger.isDebugEnabled()) {
            sLogger.debug("System properties loaded.");
        }

        // Apply the local overrides passed in by the caller.
        if (props != null) {
            for (Map.Entry<Object, Object> entry : props.entrySet()) {
                String name = (String) entry.getKey();
                String value = (String) entry.getValue();

                // Caller-supplied entries are applied last and override everything. Unlike the
                // system properties, they are not filtered by prefix.
                this.fProperties.put(name, value);

                if (sLogger.isDebugEnabled()) {
                    sLogger.debug("-  Set Local Property: {0}={1}", name, value);
                }
            }
        }

        if (sLogger.isDebugEnabled()) {
            sLogger.debug("Local properties loaded.");
        }

        // Now do a pass to map all property refs to properties (macro expand).
        this.performSubstitutions();

        if (sLogger.isDebugEnabled()) {
            sLogger.debug("System properties mapped.");
            sLogger.debug("System properties started.");
        }
    }

    // ------------------- Loading
    private void loadPropertyResources(XResourceAccessor accessor , Set<XResource> resources) {
        for (XResource resource : resources) {
            InputStream ris = null;
            BufferedInputStream bis = null;

            try {
                ris = resource.getResourceAsStream(accessor);
                bis = new BufferedInputStream(ris, 4096);

                Properties properties = new Properties();
                properties.load(bis);

                // The raw cast is needed because Properties is a Map<Object,Object>.
                // Properties.load only yields String keys and values.
                this.fProperties.putAll((Map) properties);

                if (sLogger.isDebugEnabled()) {
                    sLogger.debug("- Loaded Resource: {0}", resource.getResourcePath());
                }
            } catch (IOException ex) {
            	throw new XRuntimeException("welvatec.properties.ErrorLoadingProperties", resource.getResourcePath(), ex);
            } finally {
                // The buffered stream is closed before the stream it wraps. A null from either
                // close path is passed to XStreams.close when opening failed.
                XStreams.close(bis);
                XStreams.close(ris);
            }
        }
    }

    private void loadPropertyFiles(Collection<File> files) {
        for (File file : files) {
            FileInputStream fis = null;
            BufferedInputStream bis = null;

            try {
                fis = new FileInputStream(file);
                bis = new BufferedInputStream(fis, 4096);

                Properties properties = new Properties();
                properties.load(bis);

                this.fProperties.putAll((Map) properties);

                if (sLogger.isDebugEnabled()) {
                    sLogger.debug("- Loaded Resource: {0}", file.getAbsolutePath());
                }
            } catch (IOException ex) {
            	throw new XRuntimeException("welvatec.properties.ErrorLoadingProperties", file.getAbsolutePath(), ex);
            } finally {
                XStreams.close(bis);
                XStreams.close(fis);
            }
        }
    }

    private void performSubstitutions() {
        // Patch up props.
        for (Map.Entry<String, String> entry : this.fProperties.entrySet()) {
            // Values are expanded one at a time, in HashMap order. A value that references another
            // key sees that key expanded only if it was already visited.
            String value1 = entry.getValue();
            String value2 = performSubstitutions(value1);

            if (!value1.equals(value2)) {
                // setString replaces the value of a key that already exists, so the map's
                // structure does not change while it is being iterated.
                setString(entry.getKey(), value2);
            }
        }
    }

    private String performSubstitutions(String value) {
        return performSubstitutions(value, new HashSet<String>());
    }

    private String performSubstitutions(String value, Set<String> active) {
        if (value != null) {
            int from = 0;
            // Replace all values.
            while (true) {
                // Each referenced value is expanded before it is inserted, and the scan resumes
                // after the inserted text. A name that is already being expanded is replaced by
                // nothing, so a value that refers to itself still ends the loop.
                int i = value.indexOf("${", from);

                if (i == -1) {
                    break;
                }

                // j is found relative to the substring and then shifted back to an absolute index.
                // For "p${x}q", i=1, the raw j=1, and the absolute j=4.
                int j = value.substring(i + 2).indexOf('}');

                // An unclosed "${" stops expansion and leaves the rest of the value as it is.
                if (j == -1) {
                    break;
                }

                j += (i + 2);

                // Lookup out value
                StringBuilder sb = new StringBuilder(64);
                String propName = value.substring(i + 2, j);
                // getString returns a trimmed value.
                String prop = null;

                if (active.add(propName)) {
                    prop = performSubstitutions(getString(propName), active);
                    active.remove(propName);
                }

                if (i != 0) {
                    sb.append(value.substring(0, i));
                }

                // An unknown name is replaced by nothing. For example, "a${none}b" becomes "ab".
                if (prop != null) {
                    sb.append(prop);
                }

                if ((j + 1) < value.length()) {
                    sb.append(value.substring(j + 1));
                }

                value = sb.toString();
                from = i + ((prop == null) ? 0 : prop.length());
            }
        }

        return value;
    }

    // ------------------- Property API

    /**
    * Sets a named property to the given String value.
    *
    * @param name The name of the property to be set.
    * @param value The value of the property to be set.
    */
    @Override
    public void setString(String name, String value) {
        this.fProperties.put(name, value);
        this.clearCachedNames();
    }

    /**
    * Retrieves an String value for the given named property.
    *
    * @param name The name of the property being requested.
    * @return The trimmed String value of the named property or null if none.
    */
    @Override
    public String getString(String name) {
        String property = this.fProperties.get(name);

        // Values are stored untrimmed and trimmed on every read. A blank value comes back as "",
        // not null.
        return (property == null) ? null : property.trim();
    }

    /**
    * Set a password configuration property.
    *
    */
    @Override
    public void setPassword(String name, XPassword value) {
        // The password is stored as clear text in the same map as other properties.
        setString(name, value.toClearTextString());
    }

    /**
    * Get a password configuration property.
    *
    */
    @Override
    public XPassword getPassword(String name) {
        return XPassword.valueOf(getString(name));
    }

    /**
    * Retrieves a list of property names that is prepended by the given
    * prefix. The resulting list will have the prefix removed from it. That is,
    * given the following properties (and assuming you invoke the method with
    * prefix "xxx."):
    * 
    * <pre>
    * xxx.yyy=1
    * xxx.aaa=2
    * xxx.zzz=3
    * yyy.xxx.xxx=4
    * </pre>
    * 
    * <p>
    * The resulting sorted collection will have the following contents:
    * 
    * aaa, yyy, zzz
    * </p>
    * 
    * <p>
    * The purpose of this capability [aside from listing a property name] is to
    * expose properties in a hierarchically related manner based on their prefix.
    * </p>
    * 
    * @param prefix The desired property prefix.
    */
    @Override
    public Collection<String> getNames(String prefix) {
        TreeSet<String> retval = new TreeSet<String>();
        
        // The prefix is compared exactly and is then cut off. "yyy.xxx.xxx" has no "xxx." at its
        // start, so it is left out.
        for (String name : this.getCachedNames()) {
        	if (name.startsWith(prefix)) {
        		retval.add(name.substring(prefix.length()));
        	}
        }
        
        return retval;
    }
    
    /**
    * Retrieves a list of all the property names.
    *
    * @return The list of all the properties as a list of String names.
    */
    @Override
    public List<String> getNames() {
        // A copy is returned, so callers cannot change the shared cache.
        return new ArrayList<String>(this.getCachedNames());
    }

    private synchronized void clearCachedNames() {
        this.fPropertyNames = null;
    }

    /**
     * Synchronized so the cache is swapped out safely. The map itself is not guarded, so writes
     * that happen while the list is being built are not covered.
     */
    private synchronized List<String> getCachedNames() {
    	if (this.fPropertyNames == null) {
    		this.fPropertyNames = new ArrayList<String>(this.fProperties.keySet());
    	}
    	
    	return this.fPropertyNames;
    }
}
