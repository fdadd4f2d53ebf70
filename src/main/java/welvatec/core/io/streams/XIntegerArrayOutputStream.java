/*
 * Packs written bytes into a fixed-size int array, four per element, lowest-order byte first;
 * writing beyond length * 4 bytes throws an IOException.
 */
package welvatec.core.io.streams;

import java.io.IOException;
import java.io.OutputStream;

import welvatec.core.utils.XFormat;

public final class XIntegerArrayOutputStream
  extends OutputStream
{
  private int[] fBuffer;
  private int fPosition;
  private int fLength;

  public XIntegerArrayOutputStream(int length)
  {
    this.fBuffer = new int[length];
    this.fLength = (length * 4);
    this.fPosition = 0;
  }

  public void write(int b)
    throws IOException
  {
    if (this.fPosition >= this.fLength) {
      throw new IOException(XFormat.formatForThreadNoEx("welvatec.io.BufferOverrun", new Object[0]));
    }
    // ORs into the zeroed element, e.g. writing 0x12 then 0x34 leaves element 0 as 0x3412; each
    // position is written once, so bytes never overlap.
    this.fBuffer[(this.fPosition / 4)] |= (b & 0xFF) << 8 * (this.fPosition % 4);
    this.fPosition += 1;
  }

  public int[] toIntegerArray()
  {
    return this.fBuffer;
  }
}
