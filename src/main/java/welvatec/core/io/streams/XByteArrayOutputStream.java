/*
 * Byte array output stream whose default starting capacity comes from a persistent property and
 * whose internal array can be read without copying.
 */
package welvatec.core.io.streams;

import java.io.ByteArrayOutputStream;

import welvatec.core.properties.XPersistentPropertiesManager;

public final class XByteArrayOutputStream
  extends ByteArrayOutputStream
{
  private static final int sBufferSize = XPersistentPropertiesManager.getInstance().getSize("welvatec.core.io.stream.buffer.size");

  public XByteArrayOutputStream()
  {
    super(sBufferSize);
  }

  public XByteArrayOutputStream(int size)
  {
    super(size);
  }

  public byte[] getRawBuffer()
  {
    // The array can be longer than size(); only the first size() bytes hold data.
    return this.buf;
  }
}
