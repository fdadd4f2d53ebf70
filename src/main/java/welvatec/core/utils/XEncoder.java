package welvatec.core.utils;

import java.io.StringWriter;

import welvatec.core.annotations.XDisallowInstantiation;
import welvatec.core.serializer.XJSONSerializer;

@XDisallowInstantiation
public final class XEncoder
{
    private XEncoder()
    {
    }

    /**
     * The string as the JSON serializer writes it between its quotes.
     */
    public static String toJSON(String value)
    {
        // A null value throws NullPointerException here.
        StringWriter writer = new StringWriter(value.length() + 16);
        new XJSONSerializer(writer).writeJSON(value);
        return writer.toString();
    }

    /**
     * Escapes &amp;, &lt; and &gt;, and turns each space into &amp;nbsp;. Quotes stay as they are.
     */
    public static String toHTMLWithNBSPs(String value)
    {
        StringBuilder sb = new StringBuilder(value.length() + 16);
        for (int i = 0; i < value.length(); i++)
        {
            char chr = value.charAt(i);
            switch (chr)
            {
                case '&': sb.append("&amp;"); break;
                case '<': sb.append("&lt;"); break;
                case '>': sb.append("&gt;"); break;
                // Each space becomes &nbsp;, so runs of spaces keep their width instead of
                // collapsing.
                case ' ': sb.append("&nbsp;"); break;
                default: sb.append(chr);
            }
        }
        return sb.toString();
    }

    /**
     * A header value can't carry line breaks or other control characters: each becomes a space.
     * Null stays null.
     */
    public static String toHttpHeaderValue(String value)
    {
        if (value == null)
        {
            return null;
        }
        // Each character is replaced by exactly one, so the length stays the same.
        StringBuilder sb = new StringBuilder(value);
        for (int i = 0; i < sb.length(); i++)
        {
            // Below 0x20 covers CR, LF and tab; 0x7F is DEL. A tab becomes a space too.
            if (sb.charAt(i) < 0x20 || sb.charAt(i) == 0x7F)
            {
                sb.setCharAt(i, ' ');
            }
        }
        return sb.toString();
    }
}
