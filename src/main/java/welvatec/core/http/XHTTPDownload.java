/*
 * Fetches a URL's content through the proxy returned by XHTTPProxy.getProxy and hands it back as
 * an open stream, a written file or a string. Each method opens its own connection, and any
 * failure, checked or unchecked, is rethrown as an XRuntimeException built with the URL and the
 * caught throwable as arguments.
 */
package welvatec.core.http;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

import welvatec.core.annotations.XDisallowInstantiation;
import welvatec.core.exceptions.XRuntimeException;
import welvatec.core.io.XFile;
import welvatec.core.io.XStreams;

/**
 * Downloads the content of a URL through the configured proxy.
 */
@XDisallowInstantiation
public final class XHTTPDownload {

    /**
     * Private, so the class is used only through its static methods.
     */
    private XHTTPDownload() {
    }

    /**
     * @return An input stream on the content of the URL.
     */
    public static InputStream downloadToInputStream(URL url) {

        try {
            URLConnection connection = url.openConnection(XHTTPProxy.getProxy());
            // The caller owns the returned stream and must close it.
            return connection.getInputStream();
        }
        catch(Throwable e) {
            throw new XRuntimeException("welvatec.http.CouldNotDownloadFile", url, e);
        }
    }

    /**
     * Writes the content of the URL to the file.
     * @return The file.
     */
    public static File downloadToFile(URL url, File file) {

        // Both start as null so the finally block can refer to them even if the connection fails
        // first.
        OutputStream oStream = null;
        InputStream iStream = null;

        try {
            URLConnection connection = url.openConnection(XHTTPProxy.getProxy());
            iStream = connection.getInputStream();
            // The file is opened only after the input stream is obtained, so a failed connection
            // leaves an existing file untouched.
            oStream = new BufferedOutputStream(new FileOutputStream(file), XFile.getDefaultBufferSize());
            XStreams.copy(iStream, oStream);
            return file;
        }
        catch(Throwable e) {
            throw new XRuntimeException("welvatec.http.CouldNotDownloadFile", url, e);
        }
        finally {
            // Closing the buffered stream flushes its last bytes into the file.
            XStreams.close(oStream);
            XStreams.close(iStream);
        }
    }

    /**
     * @return The content of the URL as a string.
     */
    public static String downloadToString(URL url) {

        InputStream iStream = null;

        try {
            URLConnection connection = url.openConnection(XHTTPProxy.getProxy());
            iStream = connection.getInputStream();
            return XStreams.copyToString(iStream);
        }
        catch(Throwable e) {
            throw new XRuntimeException("welvatec.http.CouldNotDownloadFile", url, e);
        }
        finally {
            XStreams.close(iStream);
        }
    }

}
