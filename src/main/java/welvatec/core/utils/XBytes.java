package welvatec.core.utils;

import java.util.Arrays;

import welvatec.core.annotations.XDisallowInstantiation;

@XDisallowInstantiation
public final class XBytes
{
    private static final char[] HEX_DIGITS = "0123456789abcdef".toCharArray();

    private XBytes()
    {
    }

    /**
     * Two lower-case hex digits a byte, e.g. { 0x0A, (byte) 0xFF } gives "0aff".
     */
    public static String toHexString(byte[] bytes)
    {
        // Two characters a byte; an empty array gives "".
        char[] chars = new char[bytes.length * 2];
        for (int i = 0; i < bytes.length; i++)
        {
            // Masked after the shift because >> sign-extends a negative byte: (byte) 0xFF >> 4 is
            // -1, and & 0xF makes it 15, 'f'.
            chars[2 * i]     = HEX_DIGITS[(bytes[i] >> 4) & 0xF];
            chars[2 * i + 1] = HEX_DIGITS[bytes[i] & 0xF];
        }
        return new String(chars);
    }

    /**
     * Overwrites the bytes with zeros, so a secret does not stay in memory.
     */
    public static void clear(byte[] bytes)
    {
        Arrays.fill(bytes, (byte) 0);
    }
}
