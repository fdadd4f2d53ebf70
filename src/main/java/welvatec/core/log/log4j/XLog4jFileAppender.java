/*
 * Log4j file appender that writes to timestamped files derived from a configured name and starts a
 * new file once the bytes written reach a size limit. setFile(String) stores the name as a prefix
 * and picks the first file. The four-argument setFile opens it with a byte-counting writer.
 * subAppend writes each event and checks the count, and rollOver picks the next name and reopens
 * through the same path.
 */
package welvatec.core.log.log4j;

import java.io.File;
import java.io.IOException;
import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import org.apache.log4j.FileAppender;
import org.apache.log4j.helpers.CountingQuietWriter;
import org.apache.log4j.helpers.LogLog;
import org.apache.log4j.spi.LoggingEvent;

import welvatec.core.exceptions.XExceptionUtils;
import welvatec.core.io.XFile;
import welvatec.core.utils.XJava;

public final class XLog4jFileAppender extends FileAppender {

	/**
	 * Limit in bytes counted by the writer. The check runs after each event is written, so a file
	 * can pass the limit by up to one event.
	 */
	private long fMaxFileSize = 2097152L; // two megabytes
	/**
	 * Null until setFile(String) runs, and while null subAppend never rolls over.
	 */
	private String fFileNamePrefix;
	private String fCurrentFileName;

	@Override
	public void setFile(String fileName) {
		// Separators become '/' so createNextFileName can split on one character. The name must
		// contain a '/' and a '.', or its substring calls throw.
		fFileNamePrefix = fileName.replace(File.separator, "/");
		// The configured name is only a prefix; the real file is, e.g., welvatec.log ->
		// welvatec-2024-...-123.log.
		fCurrentFileName = createNextFileName();
		super.setFile(fCurrentFileName);
	}

	public long getMaxFileSize() {
		return fMaxFileSize;
	}

	public void setMaxFileSize(long maxFileSize) {
		fMaxFileSize = maxFileSize;
	}

	@Override
	public synchronized void setFile(String fileName, boolean append, boolean bufferedIO, int bufferSize) throws IOException {
		super.setFile(fileName, append, bufferedIO, bufferSize);
		// super.setFile installs qw through setQWForFiles, so the cast holds here. When appending,
		// the count starts at the existing file length, so bytes already in the file count toward
		// the limit.
		if (append) {
			((CountingQuietWriter) qw).setCount((new File(fileName)).length());
		}
	}

	public String getCurrentFileName() {
		return fCurrentFileName;
	}

	@Override
	protected void setQWForFiles(Writer writer) {
		this.qw = new CountingQuietWriter(writer, this.errorHandler);
	}

	@Override
	protected void subAppend(LoggingEvent event) {
		qw.write(this.layout.format(event));
		if (event.getThrowableInformation() != null) {
			qw.write(XExceptionUtils.getStackTraceAsString(event.getThrowableInformation().getThrowable()));
		}
		if (immediateFlush) {
			qw.flush();
		}
		if (fFileNamePrefix != null && ((CountingQuietWriter) qw).getCount() >= fMaxFileSize) {
			rollOver();
		}
	}

	private String createNextFileName() {
		//
		// Calculate directory and (file-name + extension) strings.
		//
		int idxSlash = fFileNamePrefix.lastIndexOf('/');
		File idxDir = new File(fFileNamePrefix.substring(0, idxSlash));
		int idxPeriod = fFileNamePrefix.lastIndexOf('.');
		// The split uses the last '.' in the whole path. For /var/log/welvatec.log the prefix is
		// /var/log/welvatec and the extension .log, giving /var/log/welvatec-<timestamp>.log.
		String pfx = fFileNamePrefix.substring(0, idxPeriod);
		String ext = fFileNamePrefix.substring(idxPeriod);
		//
		// Timestamp should be generated using the default locale and timezone.
		//
		SimpleDateFormat df = new SimpleDateFormat("-yyyy-MM-dd-HH-mm-ss-SSS", Locale.getDefault());
		df.setTimeZone(TimeZone.getDefault());
		String dateComponent = df.format(new Date());
		//
		// Create next file-name.
		//
		XFile.mkdirs(idxDir);
		return (pfx + dateComponent + ext);
	}

	private void rollOver() {
		String lastFileName = fCurrentFileName;
		fCurrentFileName = createNextFileName();
		// This notice goes into the old file before the switch, and the matching notice below goes
		// into the new one, linking the two files.
		qw.write("Switching to file --> ");
		qw.write(fCurrentFileName);
		qw.write(XJava.getLineSeparator());
		try {
			setFile(fCurrentFileName, false, bufferedIO, bufferSize);
	    } catch (IOException ex) {
	       // If opening the new file fails, the error is reported and no writer remains, so nothing
	       // more is written here.
	       LogLog.error("setFile(" + fileName + ", false) call failed.", ex);
	       return;
	    }
		qw.write("Switched from file <-- ");
		qw.write(lastFileName);
		qw.write(XJava.getLineSeparator());
	}

}
