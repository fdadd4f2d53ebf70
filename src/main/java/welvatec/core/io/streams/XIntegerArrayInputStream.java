/*
 * Reads an int array as bytes, four per element, lowest-order byte first.
 */
package welvatec.core.io.streams;

public final class XIntegerArrayInputStream
  extends XArrayInputStream
{
  private int[] fBuffer;

  public XIntegerArrayInputStream(int[] buf)
  {
    super(buf.length * 4, 0);
    this.fBuffer = buf;
  }

  public XIntegerArrayInputStream(int[] buf, int offset, int length)
  {
    super(Math.min(offset + length, buf.length) * 4, offset * 4);
    this.fBuffer = buf;
  }

  public synchronized int read()
  {
    // Byte position 5 reads element 5 >> 2 = 1, shifted right 8 * (5 % 4) = 8 bits, which gives
    // its second-lowest byte.
    int retval = this.fPosition < this.fCount ? this.fBuffer[(this.fPosition >> 2)] >> 8 * (this.fPosition % 4) & 0xFF : -1;

    this.fPosition += 1;
    return retval;
  }
}
