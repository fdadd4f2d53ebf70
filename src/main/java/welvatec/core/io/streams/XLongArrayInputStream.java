/*
 * Reads a long array as bytes, eight per element, lowest-order byte first.
 */
package welvatec.core.io.streams;

public final class XLongArrayInputStream
  extends XArrayInputStream
{
  private long[] fBuffer;

  public XLongArrayInputStream(long[] buf)
  {
    super(buf.length * 8, 0);
    this.fBuffer = buf;
  }

  public XLongArrayInputStream(long[] buf, int offset, int length)
  {
    super(Math.min(offset + length, buf.length) * 8, offset * 8);
    this.fBuffer = buf;
  }

  public synchronized int read()
  {
    // Position 11 reads element 11 >> 3 = 1, shifted 8 * 3 = 24 bits; the shift and mask happen on
    // the long before narrowing to int.
    int retval = this.fPosition < this.fCount ? (int)(this.fBuffer[(this.fPosition >> 3)] >> 8 * (this.fPosition % 8) & 0xFF) : -1;

    this.fPosition += 1;
    return retval;
  }
}
