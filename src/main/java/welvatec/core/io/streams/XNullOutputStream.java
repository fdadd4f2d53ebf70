/*
 * Discards every byte written and only counts them; it serves as the sink for the no-argument
 * checksum and digest streams.
 */
package welvatec.core.io.streams;

import java.io.IOException;
import java.io.OutputStream;

public class XNullOutputStream
  extends OutputStream
{
  private long fNBytes;

  public long getNBytes()
  {
    return this.fNBytes;
  }

  public void write(int b)
    throws IOException
  {
    this.fNBytes += 1L;
  }

  public void write(byte[] b)
    throws IOException
  {
    this.fNBytes += b.length;
  }

  public void write(byte[] b, int off, int len)
    throws IOException
  {
    this.fNBytes += len;
  }
}
