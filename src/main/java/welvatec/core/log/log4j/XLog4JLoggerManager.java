/*
 * Configures Log4j from a properties resource and hands out XLogger wrappers around Log4j loggers.
 * init reads the configuration and fills in a per-instance log file path when the FILE appender
 * has none or only a placeholder. It then applies the result through PropertyConfigurator. Level
 * changes go straight to the named Log4j logger, and getPath reads the file name back from the
 * root logger's file appender.
 */
package welvatec.core.log.log4j;

import java.io.File;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.Properties;

import org.apache.log4j.Appender;
import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.apache.log4j.PropertyConfigurator;

import welvatec.core.io.XFile;
import welvatec.core.log.XLogger;
import welvatec.core.log.XLoggerManager;
import welvatec.core.resources.XResource;

public final class XLog4JLoggerManager implements XLoggerManager {

	private static final String LOG4J_PROPERTIES_PATH = "/welvatec/server/log/log4j/config/welvatec_server_log4j.properties";

	@Override
	public XLogger getLogger(String loggerName) {
		// A new wrapper is built on every call, but Log4j returns the same Logger for the same
		// name, so wrappers for one name share its state.
		return new XLog4JLogger(Logger.getLogger(loggerName));
	}

	@Override
	public void init(File basePath, String instanceName, Properties properties) {
		InputStream configInputStream = null;
		try {
			String log4jPropertiesPath = null;
			if (properties != null) {
				log4jPropertiesPath = properties.getProperty("welvatec.log4j.properties.path");
			}
			// The "welvatec.log4j.properties.path" property, when set, overrides the built-in
			// resource path.
			XResource resource = new XResource((log4jPropertiesPath != null)? log4jPropertiesPath : LOG4J_PROPERTIES_PATH);
			configInputStream = resource.getResourceAsStream();
			// A missing resource leaves Log4j unconfigured by this method, with no error.
			if (configInputStream != null) {
				Properties log4jProperties = new Properties();
				log4jProperties.load(configInputStream);
				String logPath = (String) log4jProperties.get("log4j.appender.FILE.File");
				// Only a missing value or the literal placeholder is replaced; any other
				// configured path is kept as written.
				if (logPath == null || "${WEB.INF.LOGS}".equals(logPath)) {
					File logFile;
					if (basePath != null) {
						logFile = new File(basePath, "logs");
					} else {
                        // With no base path, logs go to "welvatec-logs" under the temp directory.
                        logFile = XFile.concat(XFile.getTempDir(), "welvatec-logs");
					}
					// Writability is checked on the logs directory before the instance name is
					// appended. A null instanceName makes the File constructor throw, which
					// surfaces as the RuntimeException below.
					XFile.checkPathWritable(logFile);
					// Each instance gets its own subdirectory, e.g.
					// <base>/logs/<instanceName>/welvatec.log.
					logFile = new File(logFile, instanceName);
					logFile = new File(logFile, "welvatec.log");
					logPath = logFile.getAbsolutePath();
					log4jProperties.put("log4j.appender.FILE.File", logPath);
				}
				PropertyConfigurator.configure(log4jProperties);
			}
		} catch (Throwable ex) {
			// Any failure, including I/O and path checks, is rethrown unchecked with the cause
			// attached.
			throw new RuntimeException("Could not configure Log4j.", ex);
		} finally {
			if (configInputStream != null) {
				try {
					configInputStream.close();
				} catch (Throwable ex) {
				}
			}
		}
	}

	@Override
	public String getPath() {
		// Only appenders attached directly to the root logger are searched, and the first
		// XLog4jFileAppender found wins. A null result means none is attached there.
		Enumeration e = Logger.getRootLogger().getAllAppenders();
		while (e.hasMoreElements()) {
			Appender appender = (Appender) e.nextElement();
			if (appender instanceof XLog4jFileAppender) {
				return ((XLog4jFileAppender) appender).getCurrentFileName();
			}
		}
		return null;
	}

	@Override
	public void setLogLevel(String loggerName, String levelString) {
		Level level;
		// A null level clears the logger's own level, so Log4j falls back to the nearest
		// ancestor's level. Unrecognised names such as "verbose" fall through to INFO, and "fine"
		// maps to TRACE.
		if (levelString == null) {
			level = null;
		} else if (levelString.equalsIgnoreCase("ON") || levelString.equalsIgnoreCase("ALL")) {
			level = Level.ALL;
		} else if (levelString.equalsIgnoreCase("TRACE") || levelString.equalsIgnoreCase("FINE")) {
			level = Level.TRACE;
		} else if (levelString.equalsIgnoreCase("DEBUG")) {
			level = Level.DEBUG;
		} else if (levelString.equalsIgnoreCase("INFO")) {
			level = Level.INFO;
		} else if (levelString.equalsIgnoreCase("WARNING") || levelString.equalsIgnoreCase("WARN")) {
			level = Level.WARN;
		} else if (levelString.equalsIgnoreCase("ERROR")) {
			level = Level.ERROR;
		} else if (levelString.equalsIgnoreCase("OFF") || levelString.equalsIgnoreCase("NONE")) {
			level = Level.OFF;
		} else {
			level = Level.INFO;
		}
		Logger.getLogger(loggerName).setLevel(level);
	}

	@Override
	public String getLogLevel(String loggerName) {
		Level level = Logger.getLogger(loggerName).getLevel();
		// Returns null when the logger has no level of its own, even though it still logs at an
		// inherited level.
		return (level == null)? null : level.toString();
	}

	@Override
	public java.util.logging.Logger getJavaUtilLogger(String loggerName) {
		return null;
	}

}
