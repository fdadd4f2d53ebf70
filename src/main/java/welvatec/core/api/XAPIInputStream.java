/*
 * Presents one of several byte sources as a single InputStream that also reports a length and a
 * file name. The source can be a string, a byte array, a file, a caller's stream with a stated
 * length, a multipart file item or a deferred output stream. Each constructor records only its
 * source and length. The underlying stream is opened by getInputStream on the first read, skip,
 * available or mark call and is reused until close. Every overridden stream method delegates to
 * that one stream.
 */
package welvatec.core.api;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import welvatec.core.io.XFile;
import welvatec.core.io.XStreams;
import welvatec.core.io.streams.XDeferredOutputStream;
import welvatec.core.multipart.XMultipartFileItem;
import welvatec.core.utils.XCharset;

public final class XAPIInputStream extends InputStream
{
    private InputStream fInputStream;
    private String fFileName;
    private long fLength;
    private File fFile;
    private byte[] fBytes;
    private XMultipartFileItem fItem;
    private boolean fItemDeleteOnClose;
    private XDeferredOutputStream fDeferredOutputStream;

    /**
     * Encodes the string with XCharset.UTF_8. Any failure is swallowed, leaving length 0, a null
     * name and no source.
     */
    public XAPIInputStream(String string)
    {
        super();
        try
        {
            fBytes = string.getBytes(XCharset.UTF_8);
            fLength = fBytes.length;
            fFileName = "string.dat";
        }
        catch (Throwable ex)
        {
        }
    }

    /**
     * Keeps the array by reference, so later changes to it show up in what is read. The length is
     * the array length at this moment.
     */
    public XAPIInputStream(byte[] bytes)
    {
        super();
        fBytes = bytes;
        fLength = fBytes.length;
        fFileName = "bytes.dat";
    }

    /**
     * The length is sampled once here. File.length() gives 0 for a missing file, and later growth
     * of the file is not reflected in getLength.
     */
    public XAPIInputStream(File file)
    {
        super();
        fFile = file;
        fLength = file.length();
        fFileName = file.getName();
    }

    /**
     * The caller's length is stored as given and is never checked against the stream's actual
     * content.
     */
    public XAPIInputStream(InputStream inputStream, long length)
    {
        super();
        fInputStream = inputStream;
        fLength = length;
        fFileName = "stream.dat";
    }

    public XAPIInputStream(XMultipartFileItem item)
    {
        super();
        fItem = item;
        fLength = item.getContentLength();
        fFileName = "item.dat";
    }

    /**
     * With the flag set, the item's stream is opened now and close deletes the item. With the flag
     * clear, this acts like the one-argument form and the stream opens lazily.
     */
    public XAPIInputStream(XMultipartFileItem item, boolean openNowAndDeleteOnClose) throws IOException
    {
        this(item);
        fItemDeleteOnClose = openNowAndDeleteOnClose;
        if (fItemDeleteOnClose)
        {
            fInputStream = new BufferedInputStream(item.getInputStream(), XFile.getDefaultBufferSize());
        }
    }

    public XAPIInputStream(XDeferredOutputStream deferredOutputStream)
    {
        super();
        fDeferredOutputStream = deferredOutputStream;
        fLength = deferredOutputStream.getLength();
        fFileName = "body.dat";
    }

    /**
     * Closes the object when it is collected, so an item opened for deletion is still removed if
     * close was never called.
     */
    @Override
    protected void finalize() throws Throwable
    {
        try
        {
            close();
        }
        finally
        {
            super.finalize();
        }
    }

    public long getLength()
    {
        return fLength;
    }

    public String getFileName()
    {
        return fFileName;
    }

    /**
     * Each constructor sets just one source, so at most one branch applies. The stream constructor
     * fills fInputStream directly and skips this block.
     */
    private InputStream getInputStream() throws IOException
    {
        if (fInputStream == null)
        {
            if (fFile != null)
            {
                fInputStream = new BufferedInputStream(new FileInputStream(fFile), XFile.getDefaultBufferSize());
            }
            else if (fBytes != null)
            {
                fInputStream = new ByteArrayInputStream(fBytes);
            }
            else if (fItem != null)
            {
                fInputStream = new BufferedInputStream(fItem.getInputStream(), XFile.getDefaultBufferSize());
            }
            else if (fDeferredOutputStream != null)
            {
                fInputStream = new BufferedInputStream(fDeferredOutputStream.getInputStream(), XFile.getDefaultBufferSize());
            }
        }
        return fInputStream;
    }

    @Override
    public int read() throws IOException
    {
        return getInputStream().read();
    }

    @Override
    public int read(byte[] b) throws IOException
    {
        return getInputStream().read(b);
    }

    @Override
    public int read(byte[] b, int off, int len) throws IOException
    {
        return getInputStream().read(b, off, len);
    }

    @Override
    public long skip(long n) throws IOException
    {
        return getInputStream().skip(n);
    }

    @Override
    public int available() throws IOException
    {
        return getInputStream().available();
    }

    /**
     * Clearing the reference lets a later read reopen a file or byte source from its start. The
     * item is deleted only when the flagged constructor was used.
     */
    @Override
    public void close() throws IOException
    {
        XStreams.close(fInputStream);
        fInputStream = null;
        if ((fItem != null) && fItemDeleteOnClose)
        {
            fItem.delete();
        }
    }

    @Override
    @edu.umd.cs.findbugs.annotations.SuppressWarnings(value = "DE_MIGHT_IGNORE", justification = "Exception intentionally dropped.")
    public void mark(int readLimit)
    {
        try
        {
            // InputStream.mark declares no checked exception, so an IOException from opening the
            // stream is dropped and no mark is set.
            getInputStream().mark(readLimit);
        }
        catch (Exception ex)
        {
        }
    }

    @Override
    public void reset() throws IOException
    {
        // This works only after a mark on the same underlying stream; a close in between opens a
        // fresh stream and loses the mark.
        getInputStream().reset();
    }

    @Override
    public boolean markSupported()
    {
        // Returns false when the stream cannot be opened. Byte sources use ByteArrayInputStream
        // and file, item and deferred sources use BufferedInputStream, both of which support
        // marks; a caller's stream answers for itself.
        boolean retval = false;
        try
        {
            retval = getInputStream().markSupported();
        }
        catch (Throwable ex)
        {
        }
        return retval;
    }

}
