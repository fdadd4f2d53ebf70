package welvatec.core.log.jdk;

import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Pattern;

import welvatec.core.log.XLog;
import welvatec.core.log.XLogger;

/**
 * This class provides Java logging integrated with the Welvatec log system.
 * 
 */

public class XNativeJDKLogger implements XLogger {
  private final Logger fLogger;

  /**
   * Constructs the logger based on existing java logger.
   * 
   * @param logger the logger to be represented by the welvatec logger object.
   */
  public XNativeJDKLogger(final java.util.logging.Logger logger) {
    fLogger = logger;
  }

  @Override
  public boolean isErrorEnabled() {
    return fLogger.isLoggable(Level.SEVERE);
  }

  @Override
  public boolean isWarningEnabled() {
    return fLogger.isLoggable(Level.WARNING);
  }

  @Override
  public boolean isInfoEnabled() {
    return fLogger.isLoggable(Level.INFO);
  }

  @Override
  public boolean isDebugEnabled() {
    return fLogger.isLoggable(Level.FINE);
  }

  @Override
  public boolean isTraceEnabled() {
    return fLogger.isLoggable(Level.FINER);
  }

  @Override
  public void error(String msg, Throwable cause) {
    // Error messages are passed on unchanged, while the other levels go through sanitize.
    log(Level.SEVERE, msg, cause);
  }

  @Override
  public void warning(String msg, Throwable cause) {
    log(Level.WARNING, sanitize(msg), cause);
  }

  @Override
  public void info(String msg, Throwable cause) {
    log(Level.INFO, sanitize(msg), cause);
  }

  @Override
  public void debug(String msg, Throwable cause) {
    log(Level.FINE, sanitize(msg), cause);
  }

  @Override
  public void trace(String msg, Throwable cause) {
    log(Level.FINER, sanitize(msg), cause);
  }

  /**
   * Return the Java Logger instance wrapped by the Log instance.
   * 
   * @return the Java Logger instance wrapped by the Log instance
   */
  public Logger getLogger() {
    return fLogger;
  }

  /**
   * Matches one character that is neither a word character, tab nor space and directly precedes
   * "####". (?s) lets it match a line break too. Example: "id=####" becomes "id ####".
   */
  private static final Pattern sSanitizePattern = Pattern.compile("(?s)[^\\w\\t ]####");

  private String sanitize(final String msg) {
    String retval;
    // The contains check skips the regex for messages without the marker.
    if (msg.contains("####")) {
      retval = sSanitizePattern.matcher(msg).replaceAll(" ####");
    } else {
      retval = msg;
    }
    return retval;
  }

  /**
   * Uses the first frame after the XLog frames, so the record names the calling class and method
   * rather than these wrappers. If XLog is not on the stack, both names stay null and logp
   * receives null source fields.
   */
  private void log(Level level, String message, Throwable t) {
    String className = null;
    String methodName = null;

    StackTraceElement[] stack = new java.lang.Throwable().getStackTrace();
    // skip frames up to and including XLog to find the calling class
    String findClassName = XLog.class.getName();
    boolean find = true;
    for (StackTraceElement frame : stack) {
      String frameClassName = frame.getClassName();
      if (find) {
        if (frameClassName.equals(findClassName)) {
          find = false;
        }
      } else {
        if (!frameClassName.equals(findClassName)) {
          className = frameClassName;
          methodName = frame.getMethodName();
          break;
        }
      }
    }
    fLogger.logp(level, className, methodName, message, t);
  }

}
