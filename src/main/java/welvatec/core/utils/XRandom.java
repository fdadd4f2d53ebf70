/*
 * Routes all random numbers through one shared SecureRandom held in a static field, and can log
 * the name of its algorithm.
 */
package welvatec.core.utils;

import java.awt.Color;
import java.security.SecureRandom;

import welvatec.core.annotations.XDisallowInstantiation;
import welvatec.core.log.XLog;

@XDisallowInstantiation
public final class XRandom
{
    //
    // This is a utility class.  Do not construct.  Only use static methods.
    //
    private XRandom()
    {
    }

    private static SecureRandom sRandom = new SecureRandom();

    public static void log()
    {
        final XLog logger = XLog.getLogger();
        if (logger.isInfoEnabled())
        {
            logger.info("Random algorithm: {0}", sRandom.getAlgorithm());
        }
    }

    public static int nextInt()
    {
        return sRandom.nextInt();
    }

    public static int nextInt(final int n)
    {
        // Returns a value from 0 up to n - 1; n must be positive.
        return sRandom.nextInt(n);
    }

    public static long nextLong()
    {
        return sRandom.nextLong();
    }

    public static void nextBytes(final byte[] bytes)
    {
        sRandom.nextBytes(bytes);
    }

    public static long nextLong(final long minimum, final long maximum)
    {
        // The result lies in [minimum, maximum), so 10 and 15 give 10 to 14; the asserts run only
        // when assertions are enabled.
        assert maximum > minimum;
        assert maximum - minimum < Integer.MAX_VALUE;
        return minimum + sRandom.nextInt((int) (maximum - minimum));
    }

    public static Color nextColor()
    {
        // Picks an RGB value from 0 to 0xFFFFFE, and the Color is opaque.
        return new Color(nextInt(0xffffff));
    }
}
