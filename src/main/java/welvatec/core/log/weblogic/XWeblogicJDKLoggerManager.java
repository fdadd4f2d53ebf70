/*
 * Serves XLogger wrappers over java.util.logging loggers parented to the WebLogic server logger,
 * so their records reach the server's handlers. The wrappers live in one static list, kept sorted
 * by name and guarded by its own monitor; every manager instance shares it. getLogger, getLogLevel
 * and setLogLevel all binary-search this list. init reads a default level from a properties
 * resource, may lower the server file handler's level, and records that handler's text as the log
 * path.
 */
package welvatec.core.log.weblogic;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Properties;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.Logger;

import welvatec.core.log.XLogger;
import welvatec.core.log.XLoggerManager;
import welvatec.core.resources.XResource;
import welvatec.core.utils.XClass;

import weblogic.logging.LoggingHelper;
import weblogic.logging.WLLevel;

public final class XWeblogicJDKLoggerManager implements XLoggerManager {

	private static final int INITIAL_CAPACITY = 256;

	private static final Comparator<Object> sNameComparator = new NameComparator();
	private static final ArrayList<XWeblogicJDKLogger> sLoggers = new ArrayList<XWeblogicJDKLogger>(INITIAL_CAPACITY);

	private static final String WEBLOGIC_LOGGER_PROPERTIES_PATH = "/welvatec/server/log/weblogic/config/welvatec_server_weblogic_logger.properties";

	private String fPath;
	private String fWeblogicLoggerLevel;

	@Override
	public XLogger getLogger(String loggerName) {
		synchronized (sLoggers) {
			// A miss returns -(insertion point) - 1, so adding at -i - 1 keeps the list sorted.
			// With names a and c, looking up b returns -2, and the new logger goes in at index 1.
			int i = Collections.binarySearch(sLoggers, loggerName, sNameComparator);
			if (i >= 0) {
				return sLoggers.get(i);
			}
			// The level comes from fWeblogicLoggerLevel when the logger is created. Loggers made
			// before init get null, and a later init does not change loggers that already exist.
			XWeblogicJDKLogger logger = new XWeblogicJDKLogger(new NamedServerLogger(loggerName, fWeblogicLoggerLevel));
			sLoggers.add(-i - 1, logger);
			return logger;
		}
	}

	@Override
	public void init(File basePath, String instanceName, Properties properties) {
		loadWeblogicLoggerConfigurations(properties);
		Logger serverLogger = LoggingHelper.getServerLogger();
		Handler fileStreamHandler = findFileStreamHandler(serverLogger);
		// When the handler's level value is 530 or more, it is set to FINEST, so the handler does
		// not drop the finer records these loggers pass on.
		if (fileStreamHandler.getLevel().intValue() >= 530) {
			fileStreamHandler.setLevel(Level.FINEST);
		}
		// getPath reports whatever text this handler's toString returns.
		fPath = fileStreamHandler.toString();
    }

	private void loadWeblogicLoggerConfigurations(Properties properties) {
		InputStream configInputStream = null;
		try {
			String weblogicLoggerPropertiesPath = null;
			if (properties != null) {
				weblogicLoggerPropertiesPath = properties.getProperty("welvatec.weblogic.logger.properties.path");
			}
			XResource resource = new XResource((weblogicLoggerPropertiesPath != null)? weblogicLoggerPropertiesPath : WEBLOGIC_LOGGER_PROPERTIES_PATH);
			configInputStream = resource.getResourceAsStream();
			if (configInputStream != null) {
				Properties weblogicLoggerProperties = new Properties();
				weblogicLoggerProperties.load(configInputStream);
				// A missing key sets null, so new loggers inherit the server logger's level. A
				// missing resource leaves the field as it was.
				fWeblogicLoggerLevel = (String) weblogicLoggerProperties.get("weblogic.logger.level");
			}
		} catch (Throwable ex) {
			throw new RuntimeException("Could not configure Weblogic Logger.", ex);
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
		return fPath;
	}

	@Override
	public String getLogLevel(String loggerName) {
		Level level = null;
		synchronized (sLoggers) {
			// Only loggers already created are looked up; an unknown name returns null without
			// creating one.
			int i = Collections.binarySearch(sLoggers, loggerName, sNameComparator);
			if (i >= 0) {
				XWeblogicJDKLogger logger = sLoggers.get(i);
				level = logger.getLogger().getLevel();
			}
		}
		return (level == null)? null : level.toString();
	}

	@Override
	public void setLogLevel(String loggerName, String levelString) {
		Level level = getLogLevelForString(levelString);
		synchronized (sLoggers) {
			// Makes the named logger first, so a level set before the logger's first use holds.
			getLogger(loggerName);
			int i = Collections.binarySearch(sLoggers, loggerName, sNameComparator);
			if (i < 0) {
				i = -i - 1;
			}
			// Sorting places every name that starts with loggerName right after it. The loop sets
			// the whole run and stops at the first name that does not match, so setting a.b also
			// sets a.b.c and a.bx.
			for ( ;i < sLoggers.size(); i++) {
				XWeblogicJDKLogger logger = sLoggers.get(i);
				if (!logger.getLogger().getName().startsWith(loggerName)) {
					break;
				}
				logger.getLogger().setLevel(level);
			}
		}
	}

	@Override
	public Logger getJavaUtilLogger(String loggerName) {
		Logger retVal = null;
		// getLogger creates the wrapper when the name is new, so this returns that wrapper's
		// underlying logger.
		XWeblogicJDKLogger weblogicJDKLogger = XClass.uncheckedCast((XWeblogicJDKLogger)null, getLogger(loggerName));
		if (weblogicJDKLogger != null) {
			retVal = weblogicJDKLogger.getLogger();
		}
		return retVal;
	}

	// Private classes //////////////////////////////////////////////////////////

	private static class NamedServerLogger extends Logger {

		public NamedServerLogger(String loggerName, String logLevel) {
			this(loggerName, logLevel, null);
		}

		protected NamedServerLogger(String loggerName, String levelString, String resourceBundleName) {
			super(loggerName, resourceBundleName);
			// Records propagate to the server logger's handlers, and a null level makes this
			// logger inherit the server logger's level.
			this.setParent(LoggingHelper.getServerLogger());
			this.setUseParentHandlers(true);
			Level level = XWeblogicJDKLoggerManager.getLogLevelForString(levelString);
			this.setLevel(level);
		}

	}

	@edu.umd.cs.findbugs.annotations.SuppressWarnings(
			value="SE_COMPARATOR_SHOULD_BE_SERIALIZABLE",
			justification="Never need to serialize logger manager.")
	private static class NameComparator implements Comparator<Object> {

		@Override
		public int compare(Object o1, Object o2) {
			// Collections.binarySearch passes the list element first and the searched name second,
			// so o1 is a wrapper and o2 a String.
			return ((XWeblogicJDKLogger) o1).getLogger().getName().compareTo((String) o2);
		}

	}

	// Internal methods /////////////////////////////////////////////////////////

	/**
	 * Maps a level name to the matching WLLevel; unknown names map to INFO
	 * and a null name maps to null.
	 */
	private static Level getLogLevelForString(String levelString) {
		Level level;
		if (levelString == null) {
			level = null;
		} else if (levelString.equalsIgnoreCase("ON") || levelString.equalsIgnoreCase("ALL")) {
			level = WLLevel.ALL;
		} else if (levelString.equalsIgnoreCase("TRACE") || levelString.equalsIgnoreCase("FINE")) {
			level = WLLevel.TRACE;
		} else if (levelString.equalsIgnoreCase("DEBUG")) {
			level = WLLevel.DEBUG;
		} else if (levelString.equalsIgnoreCase("INFO")) {
			level = WLLevel.INFO;
		} else if (levelString.equalsIgnoreCase("WARNING") || levelString.equalsIgnoreCase("WARN")) {
			level = WLLevel.WARNING;
		} else if (levelString.equalsIgnoreCase("ERROR")) {
			level = WLLevel.ERROR;
		} else if (levelString.equalsIgnoreCase("OFF") || levelString.equalsIgnoreCase("NONE")) {
			level = WLLevel.OFF;
		} else {
			level = WLLevel.INFO;
		}
		return level;
	}

	private static Handler findFileStreamHandler(Logger logger) {
		if (logger != null) {
			// Searches this logger's handlers by class name, then walks up through parents while
			// parent handlers are in use. Returns null when none is found.
			Handler handlers[] = logger.getHandlers();
			for (Handler handler : handlers) {
				if ("weblogic.logging.FileStreamHandler".equals(handler.getClass().getName())) {
					return handler;
				}
			}
			if (logger.getUseParentHandlers()) {
				return findFileStreamHandler(logger.getParent());
			} else {
				return null;
		    }
		}
		return null;
	}

}
