/*
 * Holds the UTF-8 Charset as a constant looked up once; the class cannot be instantiated.
 */
package welvatec.core.utils;

import java.nio.charset.Charset;

import welvatec.core.annotations.XDisallowInstantiation;

@XDisallowInstantiation
public final class XCharset
{
    public static final Charset UTF_8 = Charset.forName("UTF-8");

    private XCharset()
    {
    }
}
