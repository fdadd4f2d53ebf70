/*
 * Buffers written bytes in memory; once the running total would exceed a threshold, it creates a
 * temporary file, copies the buffered bytes into it and sends all later writes there, with no
 * upper limit on size. Data can be read back through getInputStream or writeTo only after close.
 * cleanup, also called from finalize, releases the memory and deletes the file.
 * fMemoryOutputStream is non-null only before the spill, so it shows which store holds the data.
 */
package welvatec.core.io.streams;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import welvatec.core.io.XFile;
import welvatec.core.io.XStreams;
import welvatec.core.log.XLog;
import welvatec.core.properties.XPersistentPropertiesManager;
import welvatec.core.utils.XFormat;

public class XDeferredOutputStream
  extends OutputStream
{
  private static final XLog sLogger = XLog.getLogger();
  private File fOutputFile;
  private long fNWritten;
  private ByteArrayOutputStream fMemoryOutputStream = new ByteArrayOutputStream();
  private byte[] fMemoryBytes;
  private OutputStream fCurrentOutputStream;
  /**
   * Spill point in bytes: a total equal to it stays in memory, and one more byte moves everything
   * to the file; e.g. with 10, ten 1-byte writes stay in memory and the eleventh spills.
   */
  private int fThreshold;

  public XDeferredOutputStream()
  {
    this.fCurrentOutputStream = this.fMemoryOutputStream;
    this.fThreshold = XPersistentPropertiesManager.getInstance().getSize("welvatec.core.io.deferred.threshold.size");
  }

  public XDeferredOutputStream(int threshold)
  {
    this.fCurrentOutputStream = this.fMemoryOutputStream;
    this.fThreshold = threshold;
  }

  protected void finalize()
    throws Throwable
  {
    try {
      cleanup();
    } catch (Throwable ex) {
    } finally {
      super.finalize();
    }
  }

  public void write(int b)
    throws IOException
  {
    checkWrite(1);
    this.fCurrentOutputStream.write(b);
    this.fNWritten += 1L;
  }

  public void write(byte[] b)
    throws IOException
  {
    checkWrite(b.length);
    this.fCurrentOutputStream.write(b);
    this.fNWritten += b.length;
  }

  public void write(byte[] b, int off, int len)
    throws IOException
  {
    checkWrite(len);
    this.fCurrentOutputStream.write(b, off, len);
    this.fNWritten += len;
  }

  public void flush()
    throws IOException
  {
    // Passing 0 makes flush fail on a closed stream without adding to the count.
    checkWrite(0);
    this.fCurrentOutputStream.flush();
  }

  public void close()
    throws IOException
  {
    if (this.fCurrentOutputStream != null) {
      try {
        flush();
      } catch (Throwable ex) {
      }
      this.fCurrentOutputStream.close();
      this.fCurrentOutputStream = null;
    }
  }

  private void checkWrite(int count)
    throws IOException
  {
    if (this.fCurrentOutputStream == null) {
      throw new IOException(XFormat.formatForThreadNoEx("welvatec.io.OutputStreamWasClosed", new Object[0]));
    }

    if ((this.fMemoryOutputStream != null) && (this.fNWritten + count > this.fThreshold))
    {
      this.fOutputFile = XFile.createTempFile("welvatec-", ".deferred");
      this.fCurrentOutputStream = new FileOutputStream(this.fOutputFile);
      // The buffered bytes are copied before any later write reaches the file, so the file holds
      // the data in write order.
      this.fMemoryOutputStream.writeTo(this.fCurrentOutputStream);
      this.fMemoryOutputStream = null;
    }
  }

  public InputStream getInputStream()
    throws IOException
  {
    if (this.fCurrentOutputStream != null) {
      throw new IOException(XFormat.formatForThreadNoEx("welvatec.io.OutputStreamWasNotClosed", new Object[0]));
    }
    InputStream in = null;
    if (this.fMemoryOutputStream != null) {
      if (this.fMemoryBytes == null) {
        this.fMemoryBytes = this.fMemoryOutputStream.toByteArray();
      }
      in = new ByteArrayInputStream(this.fMemoryBytes);
    } else if (this.fOutputFile != null) {
      in = new FileInputStream(this.fOutputFile);
    }
    return in;
  }

  public long getLength()
  {
    return this.fNWritten;
  }

  /**
   * Copies from whichever store holds the data; if cleanup has already run, both are null and
   * nothing is written.
   */
  public void writeTo(OutputStream out)
    throws IOException
  {
    if (this.fCurrentOutputStream != null) {
      throw new IOException(XFormat.formatForThreadNoEx("welvatec.io.OutputStreamWasNotClosed", new Object[0]));
    }
    if (this.fMemoryOutputStream != null) {
      this.fMemoryOutputStream.writeTo(out);
    } else if (this.fOutputFile != null) {
      InputStream in = null;
      try {
        in = new FileInputStream(this.fOutputFile);
        XStreams.copy(in, out);
      } finally {
        XStreams.close(in);
      }
    }
  }

  public void cleanup()
  {
    try
    {
      close();
    }
    catch (Throwable ex)
    {
    }
    if (this.fMemoryOutputStream != null) {
      this.fMemoryOutputStream = null;
    }
    this.fMemoryBytes = null;

    if (this.fOutputFile != null) {
      try {
        // A failed delete is only logged; the reference is cleared below either way, so the delete
        // is not retried.
        if (!this.fOutputFile.delete()) {
          sLogger.warning("Unable to clean up file. {0}", new Object[] { this.fOutputFile.getAbsolutePath() });
        }
      }
      catch (Throwable ex)
      {
      }
    }
    this.fOutputFile = null;
  }
}
