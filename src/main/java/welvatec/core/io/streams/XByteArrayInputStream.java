/*
 * Byte array input stream with an extra constructor that reads back the bytes written so far to an
 * XByteArrayOutputStream, using its internal array rather than a copy.
 */
package welvatec.core.io.streams;

import java.io.ByteArrayInputStream;

public final class XByteArrayInputStream
  extends ByteArrayInputStream
{
  public XByteArrayInputStream(byte[] buf)
  {
    super(buf);
  }

  public XByteArrayInputStream(byte[] buf, int offset, int length)
  {
    super(buf, offset, length);
  }

  public XByteArrayInputStream(XByteArrayOutputStream out)
  {
    super(out.getRawBuffer(), 0, out.size());
  }
}
