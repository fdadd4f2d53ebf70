/*
 * Adapts a java.util.logging Logger to XLogger, using WebLogic's WLLevel levels for both checks
 * and writes. Every message passes through sanitize before it is logged. The package-level
 * getLogger accessor lets the manager read and set the underlying logger's level.
 */
package welvatec.core.log.weblogic;

import java.util.logging.Logger;
import java.util.regex.Pattern;

import welvatec.core.log.XLogger;

import weblogic.logging.WLLevel;

final class XWeblogicJDKLogger implements XLogger {

	private final Logger fLogger;

	public XWeblogicJDKLogger(Logger logger) {
		fLogger = logger;
	}

	@Override
	public boolean isErrorEnabled() {
		return fLogger.isLoggable(WLLevel.ERROR);
	}

	@Override
	public boolean isWarningEnabled() {
		return fLogger.isLoggable(WLLevel.WARNING);
	}

	@Override
	public boolean isInfoEnabled() {
		return fLogger.isLoggable(WLLevel.INFO);
	}

	@Override
	public boolean isDebugEnabled() {
		return fLogger.isLoggable(WLLevel.DEBUG);
	}

	@Override
	public boolean isTraceEnabled() {
		return fLogger.isLoggable(WLLevel.TRACE);
	}

	@Override
	public void error(String message, Throwable t) {
		fLogger.log(WLLevel.ERROR, sanitize(message), t);
	}

	@Override
	public void warning(String message, Throwable t) {
		fLogger.log(WLLevel.WARNING, sanitize(message), t);
	}

	@Override
	public void info(String message, Throwable t) {
		fLogger.log(WLLevel.INFO, sanitize(message), t);
	}

	@Override
	public void debug(String message, Throwable t) {
		fLogger.log(WLLevel.DEBUG, sanitize(message), t);
	}

	@Override
	public void trace(String message, Throwable t) {
		fLogger.log(WLLevel.TRACE, sanitize(message), t);
	}

	Logger getLogger() {
		return fLogger;
	}

	/**
	 * Matches one character that is not a word character, tab or space, immediately followed by
	 * ####.
	 */
	private static final Pattern sSanitizePattern = Pattern.compile("(?s)[^\\w\\t ]####");

	private String sanitize(String msg) {
		String retval;
		// Messages without #### skip the regex. Otherwise the character before each #### becomes a
		// space: "a.####b" becomes "a ####b", while "a####" stays as is. A null message throws
		// here.
		if (msg.contains("####")) {
			retval = sSanitizePattern.matcher(msg).replaceAll(" ####");
		} else {
			retval = msg;
		}
		return retval;
	}

}
