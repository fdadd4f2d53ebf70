/*
 * Forwards bytes to a wrapped stream while feeding them into a SHA-512 digest and counting them.
 * With no argument it wraps a discarding stream, so it produces only the digest and the count.
 */
package welvatec.core.io.streams;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.security.MessageDigest;

import welvatec.core.utils.XBytes;

public class XMDOutputStream
  extends FilterOutputStream
{
  private MessageDigest fMD;
  private long fNBytes;

  public XMDOutputStream()
  {
    this(new XNullOutputStream());
  }

  public XMDOutputStream(OutputStream in) {
    super(in);
    try {
      this.fMD = MessageDigest.getInstance("SHA-512");
    } catch (Throwable ex) {
    }
  }

  public String getMD() {
    // MessageDigest.digest() resets the digest, so a second call covers only bytes written since
    // the first.
    return XBytes.toHexString(this.fMD.digest());
  }

  public long getNBytes() {
    return this.fNBytes;
  }

  public void write(int b) throws IOException {
    // FilterOutputStream.write(int) passes the byte to the wrapped stream; the cast keeps only its
    // low 8 bits for the digest.
    super.write(b);
    this.fMD.update((byte)b);
    this.fNBytes += 1L;
  }

  public void write(byte[] b) throws IOException {
    // Writes straight to the wrapped stream so each byte is only digested here.
    this.out.write(b);

    int len = b.length;
    this.fMD.update(b, 0, len);
    this.fNBytes += len;
  }

  public void write(byte[] b, int off, int len) throws IOException {
    this.out.write(b, off, len);

    this.fMD.update(b, off, len);
    this.fNBytes += len;
  }
}
