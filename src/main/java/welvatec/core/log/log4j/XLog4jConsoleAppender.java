/*
 * Writes each event as the layout's text. When a throwable is attached, its stack trace from
 * XExceptionUtils follows, and the writer is flushed if immediateFlush is set.
 */
package welvatec.core.log.log4j;

import org.apache.log4j.ConsoleAppender;
import org.apache.log4j.spi.LoggingEvent;

import welvatec.core.exceptions.XExceptionUtils;

public final class XLog4jConsoleAppender extends ConsoleAppender {

	@Override
	protected void subAppend(LoggingEvent event) {
		qw.write(this.layout.format(event));
		if (event.getThrowableInformation() != null) {
			qw.write(XExceptionUtils.getStackTraceAsString(event.getThrowableInformation().getThrowable()));
		}
		if (immediateFlush) {
			qw.flush();
		}
	}

}
