/*
 * Packs written bytes into a fixed-size long array, eight per element, lowest-order byte first,
 * and throws once length * 8 bytes are used.
 */
package welvatec.core.io.streams;

import java.io.IOException;
import java.io.OutputStream;

import welvatec.core.utils.XFormat;

public final class XLongArrayOutputStream
  extends OutputStream
{
  private long[] fBuffer;
  private int fPosition;
  private int fLength;

  public XLongArrayOutputStream(int length)
  {
    this.fBuffer = new long[length];
    this.fLength = (length * 8);
    this.fPosition = 0;
  }

  public void write(int b)
    throws IOException
  {
    if (this.fPosition >= this.fLength) {
      throw new IOException(XFormat.formatForThreadNoEx("welvatec.io.BufferOverrun", new Object[0]));
    }
    // The cast to long must come before the shift: an int shift count is taken modulo 32, so bytes
    // 4 to 7 would land in the low half.
    this.fBuffer[(this.fPosition / 8)] |= (long)(b & 0xFF) << 8 * (this.fPosition % 8);
    this.fPosition += 1;
  }

  public long[] toLongArray()
  {
    return this.fBuffer;
  }
}
