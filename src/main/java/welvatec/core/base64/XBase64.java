/*
 * Maps between the 64 base64 characters and their six-bit values, and decodes whole strings by
 * reading them through XBase64InputStream.
 */
package welvatec.core.base64;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.StringReader;

import welvatec.core.annotations.XDisallowInstantiation;
import welvatec.core.exceptions.XRuntimeException;

/**
 * The standard base64 alphabet (RFC 4648), used by XBase64InputStream and XBase64OutputStream.
 */
@XDisallowInstantiation
public final class XBase64
{
    private static final char[] ENCODE_MAP =
        "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/".toCharArray();
    /**
     * The table covers the 128 ASCII codes. After the static block, every code not in the
     * alphabet, '=' included, holds -1.
     */
    private static final int[] DECODE_MAP = new int[128];

    static
    {
        java.util.Arrays.fill(DECODE_MAP, -1);
        for (int i = 0; i < ENCODE_MAP.length; i++)
        {
            // For example, 'A' gets 0, 'a' gets 26 and '/' gets 63.
            DECODE_MAP[ENCODE_MAP[i]] = i;
        }
    }

    private XBase64()
    {
    }

    /**
     * The six bits a character stands for, or -1 for one outside the alphabet.
     */
    public static int getDecodeMap(int c)
    {
        // Codes below 0 or from 128 up would index outside the table, so they give -1 too.
        return (c >= 0 && c < DECODE_MAP.length) ? DECODE_MAP[c] : -1;
    }

    public static char getEncodeMap(int sixBits)
    {
        // There is no range check, so sixBits must be 0 to 63.
        return ENCODE_MAP[sixBits];
    }

    /**
     * Decodes base64 text; null gives null.
     */
    public static byte[] decode(String s)
    {
        if (s == null)
        {
            return null;
        }
        // Every 4 characters decode to at most 3 bytes, so 8 characters start the buffer at 6
        // bytes.
        ByteArrayOutputStream out = new ByteArrayOutputStream(s.length() * 3 / 4);
        XBase64InputStream in = new XBase64InputStream(new StringReader(s));
        try
        {
            for (int b = in.read(); b != -1; b = in.read())
            {
                out.write(b);
            }
        }
        catch (IOException ex)
        {
            // The IOException is rethrown unchecked, with a resource ID for its message.
            throw new XRuntimeException("welvatec.base64.CouldNotDecode", ex);
        }
        return out.toByteArray();
    }
}
