/*
 * Reads a short array as bytes, two per element, lowest-order byte first.
 */
package welvatec.core.io.streams;

public final class XShortArrayInputStream
  extends XArrayInputStream
{
  private short[] fBuffer;

  public XShortArrayInputStream(short[] buf)
  {
    super(buf.length * 2, 0);
    this.fBuffer = buf;
  }

  public XShortArrayInputStream(short[] buf, int offset, int length)
  {
    super(Math.min(offset + length, buf.length) * 2, offset * 2);
    this.fBuffer = buf;
  }

  public synchronized int read()
  {
    // The element is sign-extended to int before the shift, but the 0xFF mask drops those bits;
    // e.g. (short)0xFF80 at position 1 gives 0xFF.
    int retval = this.fPosition < this.fCount ? this.fBuffer[(this.fPosition >> 1)] >> 8 * (this.fPosition % 2) & 0xFF : -1;

    this.fPosition += 1;
    return retval;
  }
}
