/*
 * Packs written bytes into a fixed-size short array, two per element, lowest-order byte first, and
 * throws once length * 2 bytes are used.
 */
package welvatec.core.io.streams;

import java.io.IOException;
import java.io.OutputStream;

import welvatec.core.utils.XFormat;

public final class XShortArrayOutputStream
  extends OutputStream
{
  private short[] fBuffer;
  private int fPosition;
  private int fLength;

  public XShortArrayOutputStream(int length)
  {
    this.fBuffer = new short[length];
    this.fLength = (length * 2);
    this.fPosition = 0;
  }

  public void write(int b)
    throws IOException
  {
    if (this.fPosition >= this.fLength) {
      throw new IOException(XFormat.formatForThreadNoEx("welvatec.io.BufferOverrun", new Object[0]));
    }
    // The OR is done in int, so the result is cast back to short; writing 0x34 then 0x12 gives
    // element 0 = 0x1234.
    this.fBuffer[(this.fPosition / 2)] = ((short)(this.fBuffer[(this.fPosition / 2)] | (b & 0xFF) << 8 * (this.fPosition % 2)));
    this.fPosition += 1;
  }

  public short[] toShortArray()
  {
    return this.fBuffer;
  }
}
