package welvatec.core.log;

/**
 * Interface to a single logger.
 */
public interface XLogger {
  /**
   * Returns true if errors logging is enabled for this logger.
   * 
   * @return true if errors logging is enabled for this logger
   */
  public boolean isErrorEnabled();

  /**
   * Returns true if warnings logging is enabled for this logger.
   * 
   * @return true if warnings logging is enabled for this logger
   */
  public boolean isWarningEnabled();

  /**
   * Returns true if info logging is enabled for this logger.
   * 
   * @return true if info logging is enabled for this logger
   */
  public boolean isInfoEnabled();

  /**
   * Returns true if debug logging is enabled for this logger.
   * 
   * @return true if debug logging is enabled for this logger
   */
  public boolean isDebugEnabled();

  /**
   * Returns true if trace logging is enabled for this logger.
   * 
   * @return true if trace logging is enabled for this logger
   */
  public boolean isTraceEnabled();

  /**
   * Writes an error log message with the optional stack trace.
   * 
   * @param message the message to log.
   * @param cause the throwable for for exception or null what it is not available.
   */
  public void error(String message, Throwable cause);

  /**
   * Writes a warning log message with the optional stack trace.
   * 
   * @param message the message to log.
   * @param cause the throwable for for exception or null what it is not available.
   */
  public void warning(String message, Throwable cause);

  /**
   * Writes an info log message with the optional stack trace.
   * 
   * @param message the message to log.
   * @param cause the throwable for for exception or null what it is not available.
   */
  public void info(String message, Throwable cause);

  /**
   * Writes an debug log message with the optional stack trace.
   * 
   * @param message the message to log.
   * @param cause the throwable for for exception or null what it is not available.
   */
  public void debug(String message, Throwable cause);

  /**
   * Writes an trace log message with the optional stack trace.
   * 
   * @param message the message to log.
   * @param cause the throwable for for exception or null what it is not available.
   */
  public void trace(String message, Throwable cause);
}
