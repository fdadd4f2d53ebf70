package welvatec.core.multipart;

import java.io.IOException;
import java.io.InputStream;

/**
 * An interface returned by {@link XMultipartRequest} to allow
 * you to access the results of processing a multi-part request.
 *
 * Each file uploaded to the server is represented by an instance of this
 * interface.
 */
public interface XMultipartFileItem
{
  /**
   * The name of the form field as provided by the browser.
   *
   * @return The name of the form field.
   */
  String getFieldName();

  /**
   * Return the validity of this file item.
   *
   * @return <code>true</code> if the instance represents an actual uploaded file;
   *         <code>false</code> otherwise.
   */
  boolean isValid();

  /**
   * The name of the file without any path information.
   *
   * @return The name of the file without any path information.
   */
  String getName();

  /**
   * The name of the file represented by this file item.
   *
   * @return The name of the file as provided by the browser.
   */
  String getFileName();

  /**
   * The content type passed by the browser or <code>null</code> if not
   * defined.
   *
   * @return The content type passed by the browser or <code>null</code> if
   *         not defined.
   */
  String getContentType();

  /**
   * The size of the file item.
   *
   * @return The size of the file item, in bytes.
   */
  long getContentLength();

  /**
   * The contents of the file item as an array of bytes.
   *
   * @return The contents of the file item as an array of bytes.
   */
  byte[] getBytes();

  /**
   * The contents of the file item as a string, using the default character
   * encoding. This method should <b>only</b> be used for non-binary data.
   *
   * @return The contents of the file item as a string.
   */
  String getString();

  /**
   * The contents of the file item as an input stream. Note that the input stream
   * must be explicitly closed by the caller.
   *
   * @return An input stream to read the contents from.
   *
   * @exception IOException Thrown if an error occurs getting the input stream.
   */
  InputStream getInputStream() throws IOException;

  /**
   * Return <code>true</code> if, and only if, the item represents a
   * simple form field.
   *
   * @return <code>true</code> if the instance represents a simple form field;
   *         <code>false</code> if it represents an uploaded file.
   */
  boolean isFormField();

  /**
   * Return <code>true</code> if, and only if, the item content is stored
   * in a file rather than in memory.
   *
   * @return <code>true</code> if the item content is stored in a file;
   *         <code>false</code> if it is held in memory.
   */
  boolean isFile();
  
  /**
   * Returns <code>true</code> is, and only if, the item content is encapsulated
   * in memory.
   * @return <code>true</code> is, and only if, the item content is encapsulated
   * in memory.
   */
  boolean isInMemory();
  
  /**
   * Delete the item.
   */
  void delete();
}
