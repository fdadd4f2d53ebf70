package welvatec.core.log.weblogic;

import welvatec.core.annotations.XDisallowInstantiation;

@XDisallowInstantiation
public final class XWeblogicJDKLoggerDetector {

	private XWeblogicJDKLoggerDetector() {
	}

	public static void detect()
	throws ClassNotFoundException {
		// Finds WebLogic's logging classes; throws ClassNotFoundException when not running on
		// WebLogic.
		Class.forName("weblogic.logging.LoggingHelper");
	}

}
