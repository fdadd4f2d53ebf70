/*
 * Adapts java.util.logging to the logger-manager interface in one of two modes: one externally
 * supplied logger handed out for every name, or a static list of wrapped JDK loggers kept sorted
 * by name. In the second mode, init loads a bundled properties resource, fills in the file-handler
 * pattern when it is missing or a placeholder, and feeds the result to the global LogManager.
 * Lookups, level queries and level changes share that list under a lock on it, and binary search
 * depends on the list staying in name order, which getLogger keeps by inserting at the search's
 * insertion point. Once an external logger is set, getLogger returns it, init skips configuration
 * and setLogLevel does nothing.
 */
package welvatec.core.log.jdk;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.LogManager;
import java.util.logging.Logger;

import welvatec.core.io.XFile;
import welvatec.core.log.XLogger;
import welvatec.core.log.XLoggerManager;
import welvatec.core.resources.XResource;
import welvatec.core.utils.XClass;

/**
 * This class provides Java logging, which cooperates with the Welvatec logging facility. It wraps the original logger.
 * 
 */
public class XNativeJDKLoggerManager implements XLoggerManager {

  private static final int INITIAL_CAPACITY = 256;
  /**
   * Shared by every binary search on the list; it compares a list element against a name string
   * rather than two loggers.
   */
  private static final Comparator<Object> sNameComparator = new NameComparator();
  private static final ArrayList<XNativeJDKLogger> sLoggers = new ArrayList<XNativeJDKLogger>(INITIAL_CAPACITY);
  /**
   * When non-null, this wrapper is returned for any logger name, and its enabled checks stand in
   * for a per-name level.
   */
  private static XLogger sOnlyLogger;

  private static final String JDK_PROPERTIES_PATH = "/welvatec/server/log/jdk/config/welvatec_server_jdklogger.properties";

  public static void setExternalJDKLogger(Logger logger) {
    sOnlyLogger = new XNativeJDKLogger(logger);
  }

  public static XLogger getExternalJDKLogger() {
    return sOnlyLogger;
  }

  @Override
  public XLogger getLogger(final String loggerName) {
    if (sOnlyLogger != null) {
      return sOnlyLogger;
    } else {
      synchronized (sLoggers) {
        // A miss returns minus the insertion point minus one; for example -3 means the name
        // belongs at index 2, which -i - 1 yields, so the list stays sorted.
        int i = Collections.binarySearch(sLoggers, loggerName, sNameComparator);
        if (i >= 0) {
          return sLoggers.get(i);
        } else {
          XNativeJDKLogger logger = new XNativeJDKLogger(java.util.logging.Logger.getLogger(loggerName));
          sLoggers.add(-i - 1, logger);
          return logger;
        }
      }
    }
  }

  @Override
  public void init(File basePath, String instanceName, Properties properties) {
    if (sOnlyLogger != null) {
      // the logger have been initialized externally
    } else {
      // the logger have not yet been initialized externally
      InputStream configInputStream = null;
      ByteArrayOutputStream baos = null;
      ByteArrayInputStream bais = null;
      try {
        XResource resource = new XResource(JDK_PROPERTIES_PATH);
        configInputStream = resource.getResourceAsStream();
        // Without the resource nothing is read, and the LogManager keeps whatever configuration it
        // already had.
        if (configInputStream != null) {
          Properties jdkProperties = new Properties();
          jdkProperties.load(configInputStream);

          String logPath = (String) jdkProperties.get("java.util.logging.FileHandler.pattern");
          // A missing or placeholder pattern is replaced. With basePath "/app" and instance "a" it
          // becomes "/app/logs/a/welvatec.log". Without basePath, the "welvatec-logs" folder in the
          // temp directory is used.
          if (logPath == null || "${WEB.INF.LOGS}".equals(logPath)) {
            File logFile;
            if (basePath != null) {
              logFile = new File(basePath, "logs");
            } else {
              logFile = XFile.concat(XFile.getTempDir(), "welvatec-logs");
            }

            // The instance subdirectory is made and checked here, since the FileHandler does not
            // create directories.
            logFile = new File(logFile, instanceName);
            XFile.checkPathWritable(logFile);
            logFile = new File(logFile, "welvatec.log");
            logPath = logFile.getAbsolutePath();
            jdkProperties.put("java.util.logging.FileHandler.pattern", logPath);
          }

          // The edited properties go through a byte buffer because readConfiguration only accepts
          // a stream.
          baos = new ByteArrayOutputStream();
          jdkProperties.store(baos, null);

          bais = new ByteArrayInputStream(baos.toByteArray());

          LogManager.getLogManager().readConfiguration(bais);
        }
      } catch (Throwable ex) {
        // Failures in loading, the directory check or reconfiguring all surface as one unchecked
        // exception; the finally block still closes each opened stream.
        throw new RuntimeException("Could not configure JDK logger.", ex);

      } finally {
        // close all of the opened stream
        if (configInputStream != null) {
          try {
            configInputStream.close();
          } catch (Throwable ex) {
            // ignore
          }
        }
        if (baos != null) {
          try {
            baos.close();
          } catch (Throwable ex) {
            // ignore
          }
        }
        if (bais != null) {
          try {
            bais.close();
          } catch (Throwable ex) {
            // ignore
          }
        }
      }
    }

  }

  @Override
  public String getPath() {
    // Reads the pattern back from the global LogManager, so it gives null when no such property
    // was configured.
    return LogManager.getLogManager().getProperty("java.util.logging.FileHandler.pattern");
  }

  @Override
  public String getLogLevel(String loggerName) {
    if (sOnlyLogger != null) {
      // Checks run from finest to coarsest and the first enabled one wins; a logger with debug but
      // not trace enabled reports "FINE". The name argument is not used here.
      if (sOnlyLogger.isTraceEnabled()) {
        return Level.FINER.toString();
      } else if (sOnlyLogger.isDebugEnabled()) {
        return Level.FINE.toString();
      } else if (sOnlyLogger.isInfoEnabled()) {
        return Level.INFO.toString();
      } else if (sOnlyLogger.isWarningEnabled()) {
        return Level.WARNING.toString();
      } else if (sOnlyLogger.isErrorEnabled()) {
        return Level.SEVERE.toString();
      } else {
        return Level.OFF.toString();
      }
    } else {
      Level level = null;
      synchronized (sLoggers) {
        // Only names already in the list are found; an unknown name, or a logger with no level of
        // its own, gives null.
        int i = Collections.binarySearch(sLoggers, loggerName, sNameComparator);
        if (i >= 0) {
          level = sLoggers.get(i).getLogger().getLevel();
        }
      }
      return level == null ? null : level.toString();
    }
  }

  @Override
  public void setLogLevel(String loggerName, String levelString) {
    if (sOnlyLogger != null) {
      // do nothing. We can't set the logging level for outside logger.
      return;
    } else {
      Level level;
      // A null level makes the JDK logger inherit its parent's level. Note that "FINE" maps to
      // FINER, and unrecognized text falls back to INFO.
      if (levelString == null) {
        level = null;
      } else if (levelString.equalsIgnoreCase("ON") || levelString.equalsIgnoreCase("ALL")) {
        level = Level.ALL;
      } else if (levelString.equalsIgnoreCase("TRACE") || levelString.equalsIgnoreCase("FINE")) {
        level = Level.FINER;
      } else if (levelString.equalsIgnoreCase("DEBUG")) {
        level = Level.FINE;
      } else if (levelString.equalsIgnoreCase("INFO")) {
        level = Level.INFO;
      } else if (levelString.equalsIgnoreCase("WARNING") || levelString.equalsIgnoreCase("WARN")) {
        level = Level.WARNING;
      } else if (levelString.equalsIgnoreCase("ERROR")) {
        level = Level.SEVERE;
      } else if (levelString.equalsIgnoreCase("OFF") || levelString.equalsIgnoreCase("NONE")) {
        level = Level.OFF;
      } else {
        level = Level.INFO;
      }
      synchronized (sLoggers) {
        // Makes the named logger first, so a level set before the logger's first use holds.
        getLogger(loggerName);
        int index = Collections.binarySearch(sLoggers, loggerName, sNameComparator);
        if (index < 0) {
          index = -index - 1;
        }
        // In sorted order every name starting with loggerName lies right after it, so the walk
        // stops at the first name without that prefix. The match is by plain string prefix, so
        // "com.xy" follows "com.x".
        for (int i = index; i < sLoggers.size(); i++) {
          XNativeJDKLogger logger = sLoggers.get(i);
          if (!logger.getLogger().getName().startsWith(loggerName)) {
            break;
          }
          logger.getLogger().setLevel(level);
        }
      }
    }
  }

  @Override
  public Logger getJavaUtilLogger(final String loggerName) {
    Logger retVal = null;
    // getLogger adds the name to the list if absent, so asking for the JDK logger also registers
    // its wrapper.
    XNativeJDKLogger nativeJDKLogger = XClass.uncheckedCast((XNativeJDKLogger) null, getLogger(loggerName));
    if (nativeJDKLogger != null) {
      retVal = nativeJDKLogger.getLogger();
    }
    return retVal;
  }

  @edu.umd.cs.findbugs.annotations.SuppressWarnings(value = "SE_COMPARATOR_SHOULD_BE_SERIALIZABLE", justification = "Never need to serialize logger manager.")
  private static class NameComparator implements Comparator<Object> {

    @Override
    public int compare(Object o1, Object o2) {
      // The list element comes first and the search key second, matching how the binary searches
      // call it.
      return ((XNativeJDKLogger) o1).getLogger().getName().compareTo((String) o2);
    }
  }
}
