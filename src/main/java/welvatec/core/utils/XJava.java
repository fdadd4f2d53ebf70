package welvatec.core.utils;

import java.net.URL;
import java.nio.charset.Charset;
import java.util.Date;
import java.util.Enumeration;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.TreeMap;
import java.util.jar.Attributes;
import java.util.jar.Manifest;
import java.util.zip.ZipException;

import welvatec.core.annotations.XDisallowInstantiation;
import welvatec.core.log.XLog;

/**
 * Utility class to provide information about the Java runtime found on the executing machine.
 * <p/>
 * Methods in this class are often used to aide in debugging and diagnosis by logging
 * system properties to a log.
 */
@XDisallowInstantiation
public final class XJava
{
    //
    //  Members
    //
    private static final XLog sLogger = XLog.getLogger();
    /**
     * Null until log() has run, so getLineSeparator() returns null before the first log() call.
     */
    private static String sLineSeparator;

    //
    //  Constructor
    //

    private XJava()
    {
    }

    //
    //  Public API
    //

    /**
     * This method will log general information about the Java VM
     * as well as information about the users local machine.
     */
    public static void log()
    {
        // Remember the line separator for later use...
        sLineSeparator = System.getProperty("line.separator");
        // The separator is stored before the sections are logged, so anything they call that reads
        // getLineSeparator() sees a value.
        logJavaInfo();
        logMachineInfo();
        logMemory();
        // Jar listing logs only at debug level; the other sections log at info.
        logJars();
    }

    /**
     * This method will log information about the Java
     * installation.
     */
    public static void logJavaInfo()
    {
        sLogger.info("Java Information ...");
        sLogger.info("-          Version: {0}, {1}", System.getProperty("java.version"), System.getProperty("java.vendor"));
        sLogger.info("-               VM: {0}, {1}", System.getProperty("java.vm.name"), System.getProperty("java.vm.info"));
        sLogger.info("-             Home: {0}", System.getProperty("java.home"));
        sLogger.info("-    Endorsed Dirs: {0}", System.getProperty("java.endorsed.dirs"));
        sLogger.info("-       IO TempDir: {0}", System.getProperty("java.io.tmpdir"));
        sLogger.info("-       Class Path: {0}", System.getProperty("java.class.path"));
        sLogger.info("-     Library Path: {0}", System.getProperty("java.library.path"));
        sLogger.info("-   Env Class Path: {0}", System.getProperty("env.class.path"));
        sLogger.info("-    File Encoding: {0}", System.getProperty("file.encoding"));
    }

    /**
     * This method will log information about the local machine.
     */
    public static void logMachineInfo()
    {
        sLogger.info("Machine Information ...");
        sLogger.info("-                   OS: {0} {1} ({2})", System.getProperty("os.name"), System.getProperty("os.version"), System.getProperty("os.arch"));
        sLogger.info("-            User Name: {0}", System.getProperty("user.name"));
        sLogger.info("-            User Home: {0}", System.getProperty("user.home"));
        sLogger.info("-             User Dir: {0}", System.getProperty("user.dir"));
        sLogger.info("-         Current Time: {0}", new Date());
        sLogger.info("-   JVM Default Locale: {0} [{1}]", Locale.getDefault().getDisplayName(), Locale.getDefault().toString());
        sLogger.info("- JVM Default TimeZone: {0}", TimeZone.getDefault().getDisplayName());
        sLogger.info("-  JVM Default Charset: {0}", Charset.defaultCharset().displayName());
    }

    /**
     * This method will provide information about the current memory usage.
     */
    public static void logMemory()
    {
        sLogger.info("Current Memory Footprint ...");
        sLogger.info("- Total: {0,number,#}", Runtime.getRuntime().totalMemory());
        sLogger.info("-   Max: {0,number,#}", Runtime.getRuntime().maxMemory());
        sLogger.info("-  Free: {0,number,#}", Runtime.getRuntime().freeMemory());
    }

    /**
     * At debug level, logs each jar on the context class path with its
     * Implementation-Version, sorted by jar name.
     */
    public static void logJars()
    {
        // The manifest scan opens every jar's manifest, so it runs only when its output would be
        // kept.
        if (sLogger.isDebugEnabled())
        {
            try
            {
                // Get all manifests
                final TreeMap<String, String> jarToDetails = new TreeMap<String, String>();
                // Resources are looked up through the current thread's context loader, so the jars
                // listed depend on which thread calls this.
                final ClassLoader cld = Thread.currentThread().getContextClassLoader();
                final Enumeration<URL> urls = cld.getResources("META-INF/MANIFEST.MF");
                // A TreeMap keyed by jar file name sorts the output by name. Two manifests in jars
                // with the same file name keep only the last one read.
                for (;urls.hasMoreElements();)
                {
                    final URL url = urls.nextElement();
                    String file = url.getFile();
                    
                    // Try to get just the jar file name from the URL, and get a version that has a '/' instead of a '!'
                    String jarName = "";
                    // Jar URLs have the form "file:/dir/lib.jar!/META-INF/MANIFEST.MF". A manifest
                    // from a plain directory has no '!' and is skipped.
                    int j = file.lastIndexOf('!');
                    if (j == -1) {
                        sLogger.debug("Unexpected jar url (could not parse): {0}", file);
                        continue;
                    } else {
                        // The jar name is the text between the last '/' before the '!' and the
                        // '!'. For "file:/dir/lib.jar!/..." this gives "lib.jar".
                        int i = file.substring(0, j).lastIndexOf('/');
                        if (i == -1) {
                            sLogger.debug("Unexpected jar url (could not parse): {0}", file);
                            continue;
                        } else {
                            jarName = file.substring(i + 1, j);
                        }
                    }
                    
                    // The details keep the jar URL without the "!/META-INF/MANIFEST.MF" suffix.
                    final String jarUrl = file.substring(0, j);
                    try
                    {
                        // Each manifest has its own try, so one unreadable jar is logged and
                        // skipped without ending the listing.
                        final Manifest manifest = new Manifest(url.openStream());
                        final Attributes attributes = manifest.getMainAttributes();
                        final String implVersion = attributes.getValue("Implementation-Version");
                        final String details;
                        if (implVersion != null) {
                            details = jarUrl + " (Implementation-Version: " + implVersion + ")";
                        } else {
                            details = jarUrl;
                        }
                        jarToDetails.put(jarName, details);
                    }
                    catch (ZipException ex) {
                        sLogger.debug("Caught ZipException while trying to get Manifest for {0}. Perhaps another process was reading the file?", file);
                    }
                    catch (Exception ex) {
                        sLogger.debug("Unable to get ImplementationVersion for {0}, exception instead.", file, ex);
                    }
                }

                // Names are right-aligned by padding them to the length of this string; names at
                // least this long get no padding at all.
                final String spaces = "                                               ";
                final int spacesLen = spaces.length();
                sLogger.debug("Jar details:");
                for (Map.Entry<String, String> details : jarToDetails.entrySet())
                {
                    final String jarName = details.getKey();
                    final String detailString = details.getValue();
                    sLogger.debug("{0}{1}: {2}", spaces.substring(0, Math.max(spacesLen - jarName.length(), 0)), jarName, detailString);
                }
            }
            catch (Exception ex) {
                // Any failure here is logged at debug level only and never reaches the caller.
                sLogger.debug("Unable to log jar information.", ex);
            }
        }
    }

    //
    //  Internal Support
    //

    public static String getLineSeparator()
    {
        return sLineSeparator;
    }
}
