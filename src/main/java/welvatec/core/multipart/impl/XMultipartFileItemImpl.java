package welvatec.core.multipart.impl;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import org.apache.commons.fileupload.FileItem;

import welvatec.core.multipart.XMultipartFileItem;

/**
 * Implementation of file items.
 */
public final class XMultipartFileItemImpl implements XMultipartFileItem
{

  // The Apache commons file item with the contents of the field.
  private FileItem fItem;

  // The name of the file.
  private String fName;

  /**
   * Constructs a file item for the supplied POST data value.
   *
   * @param item
   *          The Apache item.
   */
  public XMultipartFileItemImpl(FileItem item)
  {
    // The raw item name is read here, so an item with a null name fails construction.
    fItem = item;

    // Treat \ as a path separator so that only the base name of the file is kept.
    fName = new File(fItem.getName().replace("\\", "/")).getName();
  }

  /**
   * Returns true if the item has a non-empty file name.
   *
   * @return True if the item has a non-empty file name;
   *         <code>false</code> otherwise.
   */
  public boolean isValid()
  {
    // An empty name means the file input was submitted with no file chosen.
    return !fItem.getName().isEmpty();
  }

  /* (non-Javadoc)
   * @see welvatec.core.multipart.XMultipartFileItem#getFieldName()
   */
  public String getFieldName()
  {
    return fItem.getFieldName();
  }

  /**
   * The name of the file uploaded.
   *
   * @return The name of the file.
   *
   * @see #getFileName()
   */
  public String getName()
  {
    return fName;
  }

  /**
   * The filename that was uploaded. This may include the path information
   * associated with the file.
   *
   * @return The filename.
   *
   * @see #getName()
   */
  public String getFileName()
  {
    return fItem.getName();
  }

  /**
   * The content type passed by the browser or <code>null</code> if not
   * defined.
   *
   * @return The content type passed by the browser or <code>null</code> if
   *         not defined.
   */
  public String getContentType()
  {
    // Parameters after the first semicolon are dropped, so "text/plain; charset=UTF-8" becomes
    // "text/plain".
    String contentType = fItem.getContentType();

    if (contentType != null)
    {
      int index = contentType.indexOf(";");

      if (index >= 0)
      {
        contentType = contentType.substring(0, index);
      }
    }

    return contentType;
  }

  /**
   * The content length, in bytes, of the item data.
   *
   * @return The size of the uploaded item, in bytes.
   */
  public long getContentLength()
  {
    return fItem.getSize();
  }

  /**
   * The contents of the file uploaded, as an array of bytes.
   *
   * @return The contents of the file.
   */
  public byte[] getBytes()
  {
    return fItem.get();
  }

  /**
   * The contents of the file uploaded, as a string, using the default character
   * encoding. This method should <b>only</b> be used for non-binary data.
   *
   * <p>
   * Check the encoding of the returned string.
   * </p>
   *
   * @return The contents of the file.
   */
  public String getString()
  {
    return fItem.getString();
  }

  /**
   * The content, as an input stream. Note that the input stream must be
   * explicitly closed by the caller.
   *
   * @return An input stream to read the contents from.
   *
   * @exception IOException
   *              Thrown if an error occurs getting the input stream.
   */
  public InputStream getInputStream() throws IOException
  {
    return fItem.getInputStream();
  }

  /**
   * Return <code>true</code> if, and only if, the uploaded item represents a
   * simple form field.
   *
   * @return <code>true</code> if the instance represents a simple form field;
   *         <code>false</code> if it represents an uploaded file.
   */
  public boolean isFormField()
  {
    return fItem.isFormField();
  }

  /**
   * Return <code>true</code> if, and only if, the item content is stored in
   * a file rather than in memory.
   *
   * @return <code>true</code> if the item content is stored in a file;
   *         <code>false</code> if it is held in memory.
   */
  public boolean isFile()
  {
    // Items above the factory's memory threshold are written to the temp directory, so this is the
    // inverse of isInMemory().
    return !fItem.isInMemory();
  }

  /**
   * Returns <code>true</code> is, and only if, the item content is encapsulated
   * in memory.
   *
   * @return <code>true</code> is, and only if, the item content is encapsulated
   *         in memory.
   */
  public boolean isInMemory()
  {
    return fItem.isInMemory();
  }

  /**
   * Delete the item.
   */
  public void delete()
  {
    fItem.delete();
  }
}
