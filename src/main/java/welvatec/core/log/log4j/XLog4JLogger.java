/*
 * Adapts a Log4j Logger to the XLogger interface: each level check and each logging call is
 * forwarded to the wrapped logger, with warning mapped to Log4j's WARN level. The wrapper holds no
 * state beyond that logger.
 */
package welvatec.core.log.log4j;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;

import welvatec.core.log.XLogger;

final class XLog4JLogger implements XLogger {

	/**
	 * Set once by the constructor; a null here makes every method throw NullPointerException.
	 */
	private final Logger fLogger;

	public XLog4JLogger(Logger logger) {
		fLogger = logger;
	}

	@Override
	public boolean isErrorEnabled() {
		return fLogger.isEnabledFor(Level.ERROR);
	}

	@Override
	public boolean isWarningEnabled() {
		return fLogger.isEnabledFor(Level.WARN);
	}

	@Override
	public boolean isInfoEnabled() {
		return fLogger.isInfoEnabled();
	}

	@Override
	public boolean isDebugEnabled() {
		return fLogger.isDebugEnabled();
	}

	@Override
	public boolean isTraceEnabled() {
		return fLogger.isTraceEnabled();
	}

	@Override
	public void error(String message, Throwable t) {
		fLogger.error(message, t);
	}

	@Override
	public void warning(String message, Throwable t) {
		fLogger.warn(message, t);
	}

	@Override
	public void info(String message, Throwable t) {
		fLogger.info(message, t);
	}

	@Override
	public void debug(String message, Throwable t) {
		fLogger.debug(message, t);
	}

	@Override
	public void trace(String message, Throwable t) {
		fLogger.trace(message, t);
	}

}
