/*
 * Base for streams that read a primitive array as bytes. Subclasses implement read(), which
 * returns the byte at fPosition and advances it. This class supplies bulk reads, skipping and
 * mark/reset over those shared position fields.
 */
package welvatec.core.io.streams;

import java.io.IOException;
import java.io.InputStream;

public abstract class XArrayInputStream
  extends InputStream
{
  protected int fPosition;
  protected int fMark;
  /**
   * End position in bytes, exclusive, not a length: a stream that starts at an offset stops at
   * fCount, not at offset + fCount.
   */
  protected int fCount;

  protected XArrayInputStream(int count, int offset)
  {
    this.fPosition = offset;
    this.fCount = count;
    this.fMark = this.fPosition;
  }

  public abstract int read();

  public synchronized int read(byte[] b, int off, int len)
  {
    if (b == null) {
      throw new NullPointerException();
    }
    if ((off < 0) || (len < 0) || (len > b.length - off)) {
      throw new IndexOutOfBoundsException();
    }
    if (this.fPosition >= this.fCount) {
      return -1;
    }
    if (this.fPosition + len > this.fCount) {
      // Clamps the read to what is left; e.g. with fPosition 6, fCount 8 and len 5, only 2 bytes
      // are read.
      len = this.fCount - this.fPosition;
    }
    if (len <= 0) {
      return 0;
    }
    for (int i = 0; i < len; i++) {
      b[(off + i)] = ((byte)read());
    }
    return len;
  }

  public synchronized long skip(long n)
  {
    if (this.fPosition + n > this.fCount) {
      n = this.fCount - this.fPosition;
    }
    if (n < 0L) {
      return 0L;
    }
    this.fPosition = ((int)(this.fPosition + n));
    return n;
  }

  public synchronized int available()
  {
    return this.fCount - this.fPosition;
  }

  public boolean markSupported()
  {
    return true;
  }

  public synchronized void mark(int readAheadLimit)
  {
    this.fMark = this.fPosition;
  }

  public synchronized void reset()
  {
    this.fPosition = this.fMark;
  }

  public void close()
    throws IOException
  {
  }
}
