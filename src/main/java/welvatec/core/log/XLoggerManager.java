package welvatec.core.log;

import java.io.File;
import java.util.Properties;
import java.util.logging.Logger;

/**
 * This interface should be implemented by the logging framework implementors.
 * 
 */
public interface XLoggerManager {
  /**
   * Returns the specified logger from the log system.
   * 
   * @param loggerName the name of the desired logger
   * @return the desired logger.
   */
  XLogger getLogger(String loggerName);

  /**
   * Initializes the log system with the path to file for the logging.
   * 
   * @param basePath logger path if a implementation supports it
   * @param instanceName the name of the instance on which the logger identifies on
   * @param properties the Welvatec properties for the logger the initial values
   */
  void init(File basePath, String instanceName, Properties properties);

  /**
   * Gets the path to log file.
   * 
   * @return the path to log file.
   */
  String getPath();

  /**
   * Gets the logging level for the given logger. If the logger does not exists, null will be returned.
   * 
   * @param loggerName the name of the logger
   * @return the desired level for the logger
   */
  String getLogLevel(String loggerName);

  /**
   * Sets the logging level for the logger and its sub-loggers.
   * 
   * @param loggerName the name of the logger
   * @param levelString the desired level for the logger
   */
  void setLogLevel(String loggerName, String levelString);

  /**
   * Returns the specified java.util.logging.Logger from the log system.
   * 
   * @param loggerName The name of the desired logger.
   * @return The java.util.logging.Logger or null if it is not available.
   */
  Logger getJavaUtilLogger(String loggerName);

}
