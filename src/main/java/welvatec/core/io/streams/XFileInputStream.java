package welvatec.core.io.streams;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import welvatec.core.io.XFile;

/**
 * A file input stream that will optionally delete on close.
 */
public final class XFileInputStream extends BufferedInputStream
{

   private boolean fDeleteOnClose;
   private File fFile;

   /**
    * Creates a new instance of <code>XFileInputStream</code>
    * 
    * @param file  the file for this input stream
    * @param deleteOnClose  if <code>true</code>, deletes on close
    * @throws IOException  unable to open file
    */
   public XFileInputStream(File file, boolean deleteOnClose) throws IOException
   {
      // The FileInputStream opens here and throws if the file cannot be opened.
      super(new FileInputStream(file), XFile.getDefaultBufferSize());
      fDeleteOnClose = deleteOnClose;
      fFile = file;
   }

   /**
    * Close the file.
    *
    * @see java.io.InputStream#close()
    */
   public void close() throws IOException
   {
      // The underlying stream closes before any delete, since an open file may not be deletable.
      super.close();

      // Nulling fFile makes later closes, including the one from finalize, skip the delete.
      if (fFile != null)
      {
         if (fDeleteOnClose)
         {
            XFile.delete(fFile);
         }
         fFile = null;
      }
   }

   /**
    * Finalize the file.
    *
    * @see java.lang.Object#finalize()
    */
   protected void finalize() throws Throwable
   {
      // Closes the stream and deletes the file if that was requested, in case close() was never
      // called.
      try
      {
         close();
      }
      finally
      {
         super.finalize();
      }
   }
}
