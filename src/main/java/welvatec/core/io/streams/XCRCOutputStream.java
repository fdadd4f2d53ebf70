/*
 * Passes bytes on to a wrapped stream while keeping a CRC-32 and a count of every byte written.
 * The no-argument form wraps a discarding stream, so it yields only the checksum and the count.
 */
package welvatec.core.io.streams;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.zip.CRC32;

public class XCRCOutputStream
  extends FilterOutputStream
{
  private CRC32 fCRC = new CRC32();
  private long fNBytes;

  public XCRCOutputStream()
  {
    super(new XNullOutputStream());
  }

  public XCRCOutputStream(OutputStream in)
  {
    super(in);
  }

  public int getCRC()
  {
    // CRC32 gives an unsigned 32-bit value in a long; the cast keeps its bits, so values above
    // 0x7FFFFFFF come out negative.
    return (int)this.fCRC.getValue();
  }

  public long getNBytes()
  {
    return this.fNBytes;
  }

  public void write(int b)
    throws IOException
  {
    super.write(b);

    this.fCRC.update(b);
    this.fNBytes += 1L;
  }

  public void write(byte[] b)
    throws IOException
  {
    // Writes straight to the wrapped stream so each byte is only counted here.
    this.out.write(b);

    int len = b.length;
    this.fCRC.update(b, 0, len);
    this.fNBytes += len;
  }

  public void write(byte[] b, int off, int len)
    throws IOException
  {
    // FilterOutputStream's own array write loops over write(int), which here would add to the CRC
    // and the count a second time.
    this.out.write(b, off, len);

    this.fCRC.update(b, off, len);
    this.fNBytes += len;
  }
}
