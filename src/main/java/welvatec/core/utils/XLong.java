/*
 * Converts between long values and 8-byte big-endian arrays, and compares two longs. Each
 * byte-array method reads or writes exactly eight bytes from an offset, so fromBytes(toBytes(x))
 * returns x.
 */
package welvatec.core.utils;

import welvatec.core.annotations.XDisallowInstantiation;
import welvatec.core.exceptions.XIllegalArgumentException;

@XDisallowInstantiation
public final class XLong
{
    //
    //  Constructor 
    //
    private XLong()
    {
    }

    //
    //  public API 
    //
    /**
     * This assumes big-endian byte array representations.
     */
    public static long fromBytes(byte[] longBytes)
    {
        // Reads bytes 0 through 7, so any extra bytes in a longer array are ignored.
        return fromBytes(longBytes, 0);
    }

    public static long fromBytes(byte[] longBytes, int offset)
    {
        // Rejects a null array, or one with fewer than eight bytes from the offset; the error gets
        // the array length, or 0 for null.
        if (longBytes == null || offset + 8 > longBytes.length)
        {
            throw new XIllegalArgumentException("welvatec.utils.CouldNotConvertToLong", longBytes == null ? 0 : longBytes.length);
        }

        // Big-endian
        return
                ((long) (longBytes[offset]     & 0xff) << 56)  |
                ((long) (longBytes[offset + 1] & 0xff) << 48)  |
                ((long) (longBytes[offset + 2] & 0xff) << 40)  |
                ((long) (longBytes[offset + 3] & 0xff) << 32)  |
                ((long) (longBytes[offset + 4] & 0xff) << 24)  |
                ((long) (longBytes[offset + 5] & 0xff) << 16)  |
                ((long) (longBytes[offset + 6] & 0xff) << 8)   |
                ((long) (longBytes[offset + 7] & 0xff) << 0);
    }

    /**
     * This assumes big-endian byte array representations.
     */
    public static byte[] toBytes(long value)
    {
        byte[] longBytes = new byte[8];
        toBytes(value, longBytes, 0);
        return longBytes;
    }

    /**
     * The caller's array must hold at least offset + 8 bytes. Each cast keeps only the low eight
     * bits of the shifted value, so 0x0102030405060708L is written as 01 02 03 04 05 06 07 08.
     */
    public static void toBytes(long value, byte[] longBytes, int offset)
    {
        // Big-endian
        longBytes[offset]     = (byte) (value >> 56);
        longBytes[offset + 1] = (byte) (value >> 48);
        longBytes[offset + 2] = (byte) (value >> 40);
        longBytes[offset + 3] = (byte) (value >> 32);
        longBytes[offset + 4] = (byte) (value >> 24);
        longBytes[offset + 5] = (byte) (value >> 16);
        longBytes[offset + 6] = (byte) (value >>  8);
        longBytes[offset + 7] = (byte) (value >>  0);
    }

    /**
     * Returns -1, 0 or 1 by direct comparison, with no subtraction that could overflow when the
     * values are far apart.
     */
    public static int compare(long value1, long value2)
    {
        if (value1 < value2)
        {
            return -1;
        }
        else if (value1 == value2)
        {
            return 0;
        }
        else
        {
            return 1;
        }
    }
}
