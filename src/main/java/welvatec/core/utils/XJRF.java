/*
 * Reads the domain, cluster and server names and the application's display name, deployment name
 * and version from server platform classes that are found by name through reflection, so nothing
 * here depends on those classes at compile time. Each getter calls init first; init fills the six
 * static fields on its first call and then marks itself done whether the lookups succeeded or not.
 * getCurrentUserSandbox stands apart: it repeats its reflective lookup on every call and returns
 * the calling thread's sandbox id or null.
 */
package welvatec.core.utils;

import java.lang.reflect.Method;

import welvatec.core.annotations.XDisallowInstantiation;

/**
  This class provides information about the current JRF server environment
*/
@XDisallowInstantiation
public final class XJRF
{
    /* ========================================================================================= *
     * Class variables.
     * ========================================================================================= */

    private static boolean  sInitialized    = false;

    /**
     * Cached results of init. Each stays null until init has run, and for good if the platform did
     * not return a String for it.
     */
    private static String  sDomainName             = null;
    private static String  sClusterName            = null;
    private static String  sServerName             = null;
    private static String  sApplicationDisplayName = null;
    private static String  sApplicationDeploymentName = null;
    private static String  sApplicationVersion     = null;

    /* ========================================================================================= *
     * Constructors.
     * ========================================================================================= */

    // disallowed instantiation
    private XJRF() {}

    /* ========================================================================================= *
     * Methods.
     * ========================================================================================= */

    public static String getDomainName()
    {
        // Calling init before the read means the first getter used, whichever it is, fills all six
        // fields at once.
        init();
        return sDomainName;
    }

    public static String getClusterName()
    {
        init();
        return sClusterName;
    }

    public static String getServerName()
    {
        init();
        return sServerName;
    }

    public static String getApplicationDisplayName()
    {
        init();
        return sApplicationDisplayName;
    }

    public static String getApplicationDeploymentName()
    {
        init();
        return sApplicationDeploymentName;
    }

    public static String getApplicationVersion()
    {
        init();
        return sApplicationVersion;
    }

    private static void init()
    {
        // Once the flag is set, later calls skip all reflection, so a failed first attempt is
        // never retried and the getters keep returning null.
        if (!sInitialized) {
            try {
                final Class     cServerPlatformFactory       = Class.forName("oracle.jrf.ServerPlatformSupportFactory");
                final Class     cServerPlatformSupport       = Class.forName("oracle.jrf.ServerPlatformSupport");
                final Class     cApplicationIdentifier       = Class.forName("oracle.jrf.ApplicationIdentifier");
                final Method    mServerPlatformGetInstance   = cServerPlatformFactory.getMethod("getInstance");
                final Method    mServerPlatformGetDomainName = cServerPlatformSupport.getMethod("getDomainName");
                final Method    mServerPlatformGetClusterName= cServerPlatformSupport.getMethod("getClusterName");
                final Method    mServerPlatformGetServerName = cServerPlatformSupport.getMethod("getServerName");
                final Method    mServerPlatformGetAppId      = cServerPlatformSupport.getMethod("getApplicationIdentifier");
                final Method    mAppIdGetDisplayName         = cApplicationIdentifier.getMethod("getDisplayName");
                final Method    mAppIdGetDeploymentName      = cApplicationIdentifier.getMethod("getDeploymentName");
                final Method    mAppIdGetVersion             = cApplicationIdentifier.getMethod("getVersion");
                // getInstance is static and so is invoked with a null receiver. Its result is the
                // receiver for the domain, cluster and server calls and yields the application
                // identifier, which the last three calls need; this order cannot change.
                final Object    serverPlatformSupport = mServerPlatformGetInstance.invoke(null);
                final Object    applicationIdentifier = mServerPlatformGetAppId.invoke(serverPlatformSupport);

                Object  o;

                // If any step throws, control jumps to the catch. Fields read before the failure
                // keep their values, while that field and every later one stay null.
                o = mServerPlatformGetDomainName.invoke(serverPlatformSupport);
                if (o instanceof String) {
                    sDomainName = (String)o;
                }

                o = mServerPlatformGetClusterName.invoke(serverPlatformSupport);
                if (o instanceof String) {
                    sClusterName = (String)o;
                }

                o = mServerPlatformGetServerName.invoke(serverPlatformSupport);
                if (o instanceof String) {
                    sServerName = (String)o;
                }

                o = mAppIdGetDisplayName.invoke(applicationIdentifier);
                if (o instanceof String) {
                    sApplicationDisplayName = (String)o;
                }

                o = mAppIdGetDeploymentName.invoke(applicationIdentifier);
                if (o instanceof String) {
                    sApplicationDeploymentName = (String)o;
                }

                o = mAppIdGetVersion.invoke(applicationIdentifier);
                if (o instanceof String) {
                    sApplicationVersion = (String)o;
                }
            } catch(Throwable ex) {
                // eat the exception, values not obtained stay null
            }

            // This sits outside the try, so init ends after a single attempt even when a lookup
            // throws.
            sInitialized = true;
        }
    }

    /**
     * Get the current sandbox id for the calling thread.
     * @return the current sandbox id for the calling thread, or null if there is none.
     */
    public static String getCurrentUserSandbox()
    {
        String  retval = null;

        try {
            final Class    cSandbox  = Class.forName("oracle.adf.share.sandbox.Sandbox");
            final Method   mGetUserSandbox = cSandbox.getMethod("getUserSandbox");
                  // A null result means the calling thread has no sandbox, and the method then
                  // returns null.
                  Object   so = mGetUserSandbox.invoke(null);

            if (so != null) {
                final Method   mGetId = cSandbox.getMethod("getId");
            
                // The cast expects a String id. Any other type throws a ClassCastException, which
                // the catch below turns into a null result.
                retval = (String)mGetId.invoke(so);
            }
        } catch (Throwable ex) {
            // Every failure, including a missing class, is reported on standard error and yields
            // null. Unlike init, nothing is cached, so the next call tries again.
            System.err.println("Exception in getCurrentUserSandbox: " + ex.toString());
        }

        return retval;
    }
}
