package welvatec.core.log;

import java.io.File;
import java.util.Date;
import java.util.Properties;

import welvatec.core.exceptions.XExceptionUtils;
import welvatec.core.log.jdk.XNativeJDKLoggerManager;
import welvatec.core.log.log4j.XLog4JLoggerManager;
import welvatec.core.log.log4j.XLog4jLoggerDetector;
import welvatec.core.log.weblogic.XWeblogicJDKLoggerDetector;
import welvatec.core.log.weblogic.XWeblogicJDKLoggerManager;
import welvatec.core.properties.XProperties;
import welvatec.core.properties.XPropertiesManager;
import welvatec.core.utils.XFormat;
import welvatec.core.utils.XStack;

/**
 * Pre-configured simple interface to logging facility.
 * 
 * This class provides a pre-configured facility for logging, which should be used when following are suitable: 1) basic logging of information and exceptions without
 * the need of fine tuning, or 2) following the java standart for logging, that you always want to log the on the class level. If you have more advanced usage of
 * logging, or you just want to write the information to the logger, use directly the {@link welvatec.core.log.XLoggerManager XLoggerManager} interface.
 */
public final class XLog {
  private static boolean sInitialized;
  private static final String sClassName = XLog.class.getName();
  private static XLoggerManager sLoggerManager;
  private static XLog sLogger;

  /**
   * Initializes the logging facility.
   * 
   * @param basePath logger path if a implementation supports it
   */
  public static void init(File basePath, String instanceName, Properties properties) {
    // An external JDK logger set through setExternalJDKLogger takes precedence over detection. The
    // native manager then returns that one logger for every name.
    if (XNativeJDKLoggerManager.getExternalJDKLogger() != null) {
      // the external logger must have been already initialized
      sLoggerManager = new XNativeJDKLoggerManager();
      sLoggerManager.init(basePath, instanceName, properties);
      sLogger = new XLog(sLoggerManager.getLogger(sClassName));

    } else {
      // the logger have not yet been initializaed.

      // Test if it is running under Weblogic.
      try {
        // Detection signals absence by throwing. Catching Throwable also covers linkage errors
        // raised when the Weblogic classes are missing. An exception from this manager's init is
        // caught here too, and leads on to the Log4j check.
        XWeblogicJDKLoggerDetector.detect();

        sLoggerManager = new XWeblogicJDKLoggerManager();
        sLoggerManager.init(basePath, instanceName, properties);
        sLogger = new XLog(sLoggerManager.getLogger(sClassName));
      } catch (Throwable ex) {
        // Test if it is running under Log4j.
        try {
          // Same scheme for Log4j. When both checks fail, the plain JDK manager is used, and its
          // init failure is not caught.
          XLog4jLoggerDetector.detect();

          sLoggerManager = new XLog4JLoggerManager();
          sLoggerManager.init(basePath, instanceName, properties);
          sLogger = new XLog(sLoggerManager.getLogger(sClassName));
        } catch (Throwable ex2) {
          sLoggerManager = new XNativeJDKLoggerManager();
          sLoggerManager.init(basePath, instanceName, properties);
          sLogger = new XLog(sLoggerManager.getLogger(sClassName));
        }
      }
    }

    // Marks the logger ready to use as it has been initialized.
    sInitialized = true;
    // The flag is set before these messages are written. From here on, getLogger no longer throws.
    sLogger.info("Log System Started at {0} for {1}", new Date(), instanceName);
    String logPath = sLoggerManager.getPath();
    if (logPath != null) {
      sLogger.info("Log System Path is: {0}", logPath);
    }

  }

  /**
   * Returns true if the logger was initialized already.
   * 
   * @return true if the logger was initialized already
   */
  public static boolean isInitialized() {
    return sInitialized;
  }

  /**
   * Initialize the levels of the logger(s) based on the properties loaded, which are located in properties files with prefix "welvatec.logger.level.".
   */
  public static void initLevels() {
    // A property such as "welvatec.logger.level.com.x=DEBUG" sets logger "com.x" to DEBUG. The
    // logger name is the part after the prefix.
    String prefix = "welvatec.logger.level.";
    XProperties props = XPropertiesManager.getInstance();

    for (String name : props.getNames(prefix)) {
      setLogLevel(name, props.getString(prefix + name));
    }

  }

  /**
   * Shuts down the logging facility.
   */
  public static void shutdown() {
    // May be called before init. Nothing is logged then.
    if (sLogger != null) {
      sLogger.info("Log System Ended at {0}", new Date());
    }
  }

  /**
   * Sets the logging level for the given logger and its sub-loggers.
   * 
   * @param name the name of the logger
   * @param levelString the desired level for the logger
   */
  public static void setLogLevel(String name, String levelString) {
    // Requires init to have run. Before that both static fields are null and this throws
    // NullPointerException.
    sLoggerManager.setLogLevel(name, levelString);
    sLogger.info("LogLevel: {0}={1}", name, levelString);
  }

  /**
   * Gets the logging level for the given logger. If the logger does not exists, null will be returned.
   * 
   * @param name the name of the logger
   * @return the desired level for the logger
   */
  public static String getLogLevel(String name) {
    return sLoggerManager.getLogLevel(name);
  }

  /**
   * Returns path to the log file.
   * 
   * @return path to the log file
   */
  public static String getLogPath() {
    return sLoggerManager.getPath();
  }

  /**
   * Returns the logger manger.
   * 
   * @return the logger manger
   */
  public static XLoggerManager getLoggerManager() {
    return sLoggerManager;
  }

  /**
   * Returns a logger for the callers class.
   * 
   * @return a logger for the callers class
   */
  public static XLog getLogger() {
    if (!sInitialized) {
      throw new RuntimeException("Log is not initialized.");
    }
    // The logger is named after the calling class as reported by XStack, with XLog itself skipped.
    String loggerName = XStack.getCallersClass(sClassName);
    // A new wrapper is created on every call. The underlying XLogger comes from the manager and
    // may be shared.
    return new XLog(sLoggerManager.getLogger(loggerName));
  }

  /**
   * The logger for the logging.
   */
  private XLogger fLog;

  /**
   * Constructs the logger wrapper.
   * 
   * @param log The logger.
   */
  XLog(XLogger log) {
    fLog = log;
  }

  /**
   * Returns true if errors logging is enabled for this logger.
   * 
   * @return true if errors logging is enabled for this logger
   */
  public boolean isErrorEnabled() {
    return fLog.isErrorEnabled();
  }

  /**
   * Returns true if warnings logging is enabled for this logger.
   * 
   * @return true if warnings logging is enabled for this logger
   */
  public boolean isWarningEnabled() {
    return fLog.isWarningEnabled();
  }

  /**
   * Returns true if info logging is enabled for this logger.
   * 
   * @return true if info logging is enabled for this logger
   */
  public boolean isInfoEnabled() {
    return fLog.isInfoEnabled();
  }

  /**
   * Returns true if debug logging is enabled for this logger.
   * 
   * @return true if debug logging is enabled for this logger
   */
  public boolean isDebugEnabled() {
    return fLog.isDebugEnabled();
  }

  /**
   * Returns true if trace logging is enabled for this logger.
   * 
   * @return true if trace logging is enabled for this logger
   */
  public boolean isTraceEnabled() {
    return fLog.isTraceEnabled();
  }

  /**
   * Logs a message at error level.
   * 
   * @param formatString the message with parameter placeholders.
   * @param arguments the parameters for the message placeholders.
   */
  public void error(String formatString, final Object... arguments) {
    // The same arguments feed both the formatting and the cause lookup. The cause may be null,
    // which XLogger accepts.
    fLog.error(XFormat.formatPatternForSystem(formatString, arguments), XExceptionUtils.getCause(arguments));
  }

  /**
   * Logs a message at warning level.
   * 
   * @param formatString the message with parameter placeholders.
   * @param arguments the parameters for the message placeholders.
   */
  public void warning(String formatString, final Object... arguments) {
    fLog.warning(XFormat.formatPatternForSystem(formatString, arguments), XExceptionUtils.getCause(arguments));
  }

  /**
   * Logs a message at info level.
   * 
   * @param formatString the message with parameter placeholders.
   * @param arguments the parameters for the message placeholders.
   */
  public void info(String formatString, final Object... arguments) {
    fLog.info(XFormat.formatPatternForSystem(formatString, arguments), XExceptionUtils.getCause(arguments));
  }

  /**
   * Logs a message at debug level.
   * 
   * @param formatString the message with parameter placeholders.
   * @param arguments the parameters for the message placeholders.
   */
  public void debug(String formatString, final Object... arguments) {
    fLog.debug(XFormat.formatPatternForSystem(formatString, arguments), XExceptionUtils.getCause(arguments));
  }

  /**
   * Logs a message at trace level.
   * 
   * @param formatString the message with parameter placeholders.
   * @param arguments the parameters for the message placeholders.
   */
  public void trace(String formatString, final Object... arguments) {
    fLog.trace(XFormat.formatPatternForSystem(formatString, arguments), XExceptionUtils.getCause(arguments));
  }
}
