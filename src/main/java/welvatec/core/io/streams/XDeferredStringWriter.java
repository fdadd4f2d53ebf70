/*
 * Offers the StringWriter interface but sends the characters, encoded as UTF-8, into an
 * XDeferredOutputStream, so long text moves from memory to a temporary file instead of growing a
 * string buffer. Each write, append, flush and close turns any failure into XRuntimeException. The
 * inherited StringWriter buffer is never filled, so toString is the way to read the text back.
 */
package welvatec.core.io.streams;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.StringWriter;
import java.io.Writer;

import welvatec.core.exceptions.XRuntimeException;
import welvatec.core.io.XStreams;
import welvatec.core.utils.XCharset;

public class XDeferredStringWriter
  extends StringWriter
{
  private XDeferredOutputStream fStream;
  private Writer fWriter;

  public XDeferredStringWriter()
  {
    this.fStream = new XDeferredOutputStream();
    // OutputStreamWriter holds encoded bytes in its own buffer, so the stream sees them only after
    // a flush or close.
    this.fWriter = new OutputStreamWriter(this.fStream, XCharset.UTF_8);
  }

  public XDeferredStringWriter(int threshold) {
    this.fStream = new XDeferredOutputStream(threshold);
    this.fWriter = new OutputStreamWriter(this.fStream, XCharset.UTF_8);
  }

  public void write(int c)
  {
    try {
      this.fWriter.write(c);
    } catch (Throwable ex) {
      throw new XRuntimeException("welvatec.io.StringWriterException");
    }
  }

  public void write(char[] cbuf) throws IOException {
    try {
      this.fWriter.write(cbuf);
    } catch (Throwable ex) {
      throw new XRuntimeException("welvatec.io.StringWriterException");
    }
  }

  public void write(char[] cbuf, int off, int len)
  {
    try {
      this.fWriter.write(cbuf, off, len);
    } catch (Throwable ex) {
      throw new XRuntimeException("welvatec.io.StringWriterException");
    }
  }

  public void write(String str)
  {
    try {
      this.fWriter.write(str);
    } catch (Throwable ex) {
      throw new XRuntimeException("welvatec.io.StringWriterException");
    }
  }

  public void write(String str, int off, int len)
  {
    try {
      this.fWriter.write(str, off, len);
    } catch (Throwable ex) {
      throw new XRuntimeException("welvatec.io.StringWriterException");
    }
  }

  public StringWriter append(CharSequence csq)
  {
    try {
      this.fWriter.append(csq);
    } catch (Throwable ex) {
      throw new XRuntimeException("welvatec.io.StringWriterException");
    }
    return this;
  }

  public StringWriter append(CharSequence csq, int start, int end)
  {
    try {
      this.fWriter.append(csq, start, end);
    } catch (Throwable ex) {
      throw new XRuntimeException("welvatec.io.StringWriterException");
    }
    return this;
  }

  public StringWriter append(char c)
  {
    try {
      this.fWriter.append(c);
    } catch (Throwable ex) {
      throw new XRuntimeException("welvatec.io.StringWriterException");
    }
    return this;
  }

  public void flush()
  {
    try {
      this.fWriter.flush();
    } catch (Throwable ex) {
      throw new XRuntimeException("welvatec.io.StringWriterException");
    }
  }

  public void close()
    throws IOException
  {
    try
    {
      // Closing the writer also closes the deferred stream, which is what lets toString read it
      // back.
      this.fWriter.close();
    } catch (Throwable ex) {
      throw new XRuntimeException("welvatec.io.StringWriterException");
    }
  }

  /**
   * Flushes the encoder, then reads the stream back; getInputStream refuses a stream that is still
   * open, so this succeeds only after close() and otherwise throws XRuntimeException.
   */
  public String toString()
  {
    try {
      XStreams.flush(this.fWriter);
      return XStreams.copyToString(this.fStream.getInputStream()); } catch (Throwable ex) {
    }
    // Reached only when flushing or reading back failed, since a successful read returns inside
    // the try.
    throw new XRuntimeException("welvatec.io.StringWriterException");
  }
}
