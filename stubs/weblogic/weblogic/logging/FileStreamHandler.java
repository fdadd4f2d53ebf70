/*
 * Stand-in for WebLogic's logging API, which no package registry serves: the handler that writes
 * the server log, here to the file that the system property weblogic.log.file names (by default
 * weblogic-server.log in the temp directory), at INFO and above until someone lowers it.
 */
package weblogic.logging;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.SimpleFormatter;
import java.util.logging.StreamHandler;

public class FileStreamHandler extends StreamHandler
{
    private final File fFile;

    public FileStreamHandler()
    {
        fFile = new File(System.getProperty("weblogic.log.file",
                new File(System.getProperty("java.io.tmpdir"), "weblogic-server.log").getPath()));
        try
        {
            setOutputStream(new FileOutputStream(fFile, true));
        }
        catch (IOException ex)
        {
            throw new IllegalStateException("Could not open " + fFile, ex);
        }
        setFormatter(new SimpleFormatter());
        setLevel(Level.INFO);
    }

    @Override
    public synchronized void publish(LogRecord record)
    {
        super.publish(record);
        flush();
    }

    @Override
    public String toString()
    {
        return fFile.getPath();
    }
}
