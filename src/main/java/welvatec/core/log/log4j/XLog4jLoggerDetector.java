/*
 * Succeeds only when Log4j's Logger class can be loaded, throwing ClassNotFoundException
 * otherwise.
 */
package welvatec.core.log.log4j;

import welvatec.core.annotations.XDisallowInstantiation;

@XDisallowInstantiation
public final class XLog4jLoggerDetector {

	private XLog4jLoggerDetector() {
	}

	public static void detect()
	throws ClassNotFoundException {
		Class.forName("org.apache.log4j.Logger");
	}

}
