package welvatec.client.main;

import java.io.File;
import java.util.Properties;

import javax.servlet.ServletContext;

import welvatec.core.annotations.XDisallowInstantiation;
import welvatec.core.exceptions.XRuntimeException;
import welvatec.core.lifecycle.XLifeCycleManager;
import welvatec.core.resources.XResourceAccessor;
import welvatec.core.resources.impl.XManifestResourceAccessor;

/**
 * This class is used to initialize and shut down Welvatec client applications.
 */
@XDisallowInstantiation
public final class XClientMain {
  // property identifying which instance of the client is being initialized.
  public static final String CLIENT_INSTANCE_NAME = "welvatec.client.instance.name";
  public static final String CLIENT_LOG_INSTANCE_NAME = "welvatec.client.log.instance.name";

  
  private static boolean sInitialized = false;
  
  
  private XClientMain() {
  }
  
  
  /**
   * Initialize the Welvatec client using the default local properties.
   * @throws Exception when a problem occurs.
   */
  public static void initApp() throws Exception {
    initUtil(null, null, null);
  }
  
  
  /**
   * Initialize the Welvatec client using the specified local properties.
   * @param aLocalProperties the local properties used to initialize the Welvatec client.
   * @throws Exception when a problem occurs.
   */
  public static void initApp(Properties aLocalProperties) throws Exception {
    initUtil(null, null, aLocalProperties);
  }
  
  
  /**
   * Initialize the Welvatec client using the specified base path.
   * @param aBasePath the base directory of the Welvatec client.
   * @throws Exception when a problem occurs.
   */
  public static void initApp(File aBasePath) throws Exception {
    initUtil(aBasePath, null, null);
  }
  
  
  /**
   * Initialize the Welvatec client using the specified base path.
   * @param aBasePath the base directory of the Welvatec client.
   * @param aLocalProperties the local properties used to initialize the Welvatec client.
   * @throws Exception when a problem occurs.
   */
  public static void initApp(File aBasePath, Properties aLocalProperties) throws Exception {
    initUtil(aBasePath, null, aLocalProperties);
  }
  
  
  /**
   * Initialize the Welvatec client using the specified servlet context.
   * @param aServletContext the servlet context the web application is found under.
   * @param aInstanceName the name of the web application instance.
   * @throws Exception when a problem occurs.
   */
  public static void initWebApp(ServletContext aServletContext, String aInstanceName) throws Exception {
    if( aServletContext == null ) {
      throw new XRuntimeException("welvatec.client.main.NoServletContextSpecified");
    }
    
    Properties localProperties = new Properties();
    
    // The instance name given here outranks any system property of the same name, because local
    // properties are consulted first.
    localProperties.put(CLIENT_INSTANCE_NAME, aInstanceName);

    initUtil(null, aServletContext, localProperties);
  }
  
  
  /**
   * Initialize the Welvatec client using the specified servlet context.
   * @param aServletContext the servlet context the web application is found under.
   * @param aInstanceName the name of the web application instance.
   * @param aLocalProperties the local properties used to initialize the Welvatec client.
   * @throws Exception when a problem occurs.
   */
  public static void initWebApp(ServletContext aServletContext, String aInstanceName, Properties aLocalProperties) throws Exception {
    if( aLocalProperties == null ) {
      aLocalProperties = new Properties();
    }
    
    // The caller's Properties object is modified in place. This put runs before the null-context
    // check, so the instance name is stored even when the call then throws.
    aLocalProperties.put(CLIENT_INSTANCE_NAME, aInstanceName);

    if( aServletContext == null ) {
      throw new XRuntimeException("welvatec.client.main.NoServletContextSpecified");
    }
    initUtil(null, aServletContext, aLocalProperties);
  }
  
  
  /**
   * All initApp and initWebApp overloads funnel here. Checks run in order: base path exists, base
   * path is a directory, then the single-initialization guard. A bad path therefore fails without
   * marking the client initialized, so a corrected call can still succeed.
   */
  private static void initUtil(File aBasePath, ServletContext aServletContext, Properties aLocalProperties) throws Exception {
    XResourceAccessor resourceAccessor = new XManifestResourceAccessor("/welvatec/client/main/config/welvatec_client_main.manifest");

    // this determines the base path of the Welvatec client that will be bootstrapped.
    if( aBasePath == null ) {
      // A null base path falls back to the process working directory, resolved at call time.
      aBasePath = new File(".");
    }

    if( !aBasePath.exists() ) {
      throw new XRuntimeException("welvatec.client.main.BasePathDoesNotExist", aBasePath.getAbsolutePath());
    }

    if( !aBasePath.isDirectory() ) {
      throw new XRuntimeException("welvatec.client.main.BasePathIsNotADirectory", aBasePath.getAbsolutePath());
    }
    
    if( sInitialized ) {
      throw new XRuntimeException("welvatec.client.main.AlreadyInitialized");
    }
    
    // The flag is set before XLifeCycleManager.init runs and is not reset if init throws. A failed
    // init therefore blocks any retry until shutdown() is called.
    sInitialized = true;
    
    if( aLocalProperties == null ) {
      aLocalProperties = new Properties();
    }
    
    // Lookup order is local properties, then the JVM system property, then the default
    // "welvatec-client".
    String instanceName = aLocalProperties.getProperty(CLIENT_INSTANCE_NAME, System.getProperty(CLIENT_INSTANCE_NAME, "welvatec-client"));
    // The log instance name falls back to the resolved instance name. With no overrides, both
    // names end up as "welvatec-client".
    String logInstanceName = aLocalProperties.getProperty(CLIENT_LOG_INSTANCE_NAME, System.getProperty(CLIENT_LOG_INSTANCE_NAME, instanceName));

    XLifeCycleManager.init(aBasePath, aServletContext, resourceAccessor, instanceName, logInstanceName, null, null, "welvatec.client.load", aLocalProperties);
  }
  
  
  /**
   * Perform a graceful shutdown of the Welvatec client.
   */
  public static void shutdown() {
    // Calling this when not initialized does nothing. The finally block clears the flag even if
    // the lifecycle shutdown throws, so initialization can be tried again.
    if( sInitialized ) {
      try {
        XLifeCycleManager.shutdown();
      } finally {
        sInitialized = false;
      }
    }
  }
}
