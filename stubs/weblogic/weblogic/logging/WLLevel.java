/*
 * Stand-in for WebLogic's logging API, which no package registry serves: just the levels that
 * welvatec.core.log.weblogic uses. Compiled beside the library but kept off its default classpath.
 */
package weblogic.logging;

import java.util.logging.Level;

public class WLLevel extends Level
{
    private static final long serialVersionUID = 1L;

    public static final Level ALL = new WLLevel("ALL", Integer.MIN_VALUE);
    public static final Level TRACE = new WLLevel("TRACE", 300);
    public static final Level DEBUG = new WLLevel("DEBUG", 500);
    public static final Level INFO = new WLLevel("INFO", 800);
    public static final Level WARNING = new WLLevel("WARNING", 900);
    public static final Level ERROR = new WLLevel("ERROR", 1000);
    public static final Level OFF = new WLLevel("OFF", Integer.MAX_VALUE);

    protected WLLevel(String name, int value)
    {
        super(name, value);
    }
}
