/*
 * Collects written bytes in memory until the running total would pass a threshold, then moves them
 * into a temporary file and keeps writing there. It rejects any write that would take the total
 * past a hard limit. Callers write and then close; only after close can getInputStream or writeTo
 * read the data back. cleanup, also run from finalize, drops the buffers and deletes the file. A
 * non-null fMemoryOutputStream means the data is still in memory, and a null fCurrentOutputStream
 * means the stream is closed.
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
import welvatec.core.properties.XPersistentProperties;
import welvatec.core.properties.XPersistentPropertiesManager;
import welvatec.core.utils.XFormat;

public class XDeferredLimitedOutputStream
  extends OutputStream
{
  private static final XLog sLogger = XLog.getLogger();
  private File fOutputFile;
  /**
   * Bytes accepted so far across memory and file; it rises only after a write returns, so a
   * rejected write leaves it unchanged.
   */
  private long fNWritten;
  private ByteArrayOutputStream fMemoryOutputStream;
  private byte[] fMemoryBytes;
  private OutputStream fCurrentOutputStream;
  private int fThreshold;
  private int fLimit;

  public XDeferredLimitedOutputStream()
  {
    XPersistentProperties props = XPersistentPropertiesManager.getInstance();

    this.fMemoryOutputStream = new ByteArrayOutputStream();
    this.fCurrentOutputStream = this.fMemoryOutputStream;
    this.fThreshold = props.getSize("welvatec.core.io.deferred.threshold.size");
    this.fLimit = props.getSize("welvatec.core.io.deferred.limit.size");
  }

  public XDeferredLimitedOutputStream(int threshold, int limit)
  {
    this.fMemoryOutputStream = new ByteArrayOutputStream();
    this.fCurrentOutputStream = this.fMemoryOutputStream;
    this.fThreshold = threshold;
    this.fLimit = limit;
  }

  protected void finalize()
    throws Throwable
  {
    try {
      cleanup();
    } catch (Throwable ex) {
    }
    finally {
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
    checkWrite(0);
    this.fCurrentOutputStream.flush();
  }

  public void close()
    throws IOException
  {
    if (this.fCurrentOutputStream != null) {
      try {
        // Flush errors are ignored so the underlying stream still gets closed.
        flush();
      } catch (Throwable ex) {
      }
      this.fCurrentOutputStream.close();
      this.fCurrentOutputStream = null;
    }
  }

  /**
   * Runs before every write and flush: it rejects a closed stream, spills to a file when needed,
   * then checks the limit. Example with threshold 1024 and limit 4096: at 1000 bytes, a 100-byte
   * write makes 1100 > 1024, so a temp file is created, the 1000 buffered bytes are copied in and
   * the write goes to the file. Later, at 4000 bytes, a 100-byte write makes 4100 > 4096 and
   * throws without writing.
   */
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
      this.fMemoryOutputStream.writeTo(this.fCurrentOutputStream);
      this.fMemoryOutputStream = null;
    }

    // The limit is tested after any spill, so a write refused here may still have moved the
    // buffered data to a file.
    if (this.fNWritten + count > this.fLimit)
      throw new IOException(XFormat.formatForThreadNoEx("welvatec.io.OutputStreamLimitExceeded", new Object[] { Long.valueOf(this.fNWritten + count) }));
  }

  public InputStream getInputStream()
    throws IOException
  {
    if (this.fCurrentOutputStream != null) {
      throw new IOException(XFormat.formatForThreadNoEx("welvatec.io.OutputStreamWasNotClosed", new Object[0]));
    }
    InputStream in = null;
    if (this.fMemoryOutputStream != null) {
      // The byte array is built once and reused, so repeated calls share one copy, while the file
      // branch opens a fresh stream on each call; once cleanup has run, both stores are gone and
      // null is returned.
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
