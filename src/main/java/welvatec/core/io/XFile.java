/*
 * Static file-system helpers built around one configurable temporary directory. setTempDir stores
 * that directory in canonical form, and the LifeCycle init fills it from a persisted property.
 * getTempDir, createTempFile and getTempSubDir work inside it, falling back to java.io.tmpdir
 * while it is unset. The class also covers recursive deletion and listing, a writability probe,
 * absolute-aware path joining, and reading a whole file as UTF-8 text through XStreams. Two lazily
 * filled statics, sTempDir and sBufferSize, are shared across the calls.
 */
package welvatec.core.io;

import java.io.File;
import java.io.FileInputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import welvatec.core.annotations.XDisallowInstantiation;
import welvatec.core.exceptions.XRuntimeException;
import welvatec.core.id.XRandomID;
import welvatec.core.lifecycle.XLifeCycle;
import welvatec.core.properties.XPersistentPropertiesManager;
import welvatec.core.properties.XPropertiesManager;
import welvatec.core.utils.XString;

@XDisallowInstantiation
public final class XFile {


	private XFile() {
	}

	/**
	 * The configured temp directory, stored in canonical form by setTempDir; while null,
	 * getTempDir resolves java.io.tmpdir on every call and does not store the result.
	 */
	private static File sTempDir;




	/**
	 * The temporary directory.  Java security can prevent this from being called due to security.
	 */
	public static File getTempDir() {
		if (sTempDir == null) {
			try {
				// getCanonicalFile resolves relative parts and links, so the default has the same
				// form that setTempDir would store.
				return new File(System.getProperty("java.io.tmpdir")).getCanonicalFile();
			}
			catch (SecurityException ex) {
				throw new XRuntimeException("welvatec.io.CouldNotGetTempDirectory", ex);
			}
			catch (IOException ex) {
				throw new XRuntimeException("welvatec.io.CouldNotGetTempDirectory", ex);
			}
		}
		else {
			return sTempDir;
		}
	}

	/**
	 * A null argument clears the setting so getTempDir goes back to java.io.tmpdir; if
	 * canonicalizing fails, the exception is thrown before the assignment and the old value stays.
	 */
	public static void setTempDir(File tempDir) {
		if (tempDir != null) {
			try {
				tempDir = tempDir.getCanonicalFile();
			}
			catch (SecurityException ex) {
				throw new XRuntimeException("welvatec.io.CouldNotSetTempDirectory", ex);
			}
			catch (IOException ex) {
				throw new XRuntimeException("welvatec.io.CouldNotSetTempDirectory", ex);
			}
		}
		sTempDir = tempDir;
	}

	public static File getTempSubDir(String prefix) {
		File retval = new File(getTempDir(), prefix + XRandomID.get());
		// mkdir returns false when the name is already taken, so another random name is drawn and
		// tried.
		while (!retval.mkdir()) {
			retval = new File(sTempDir, XRandomID.get());
		}
		return retval;
	}


	public static File createTempFile(String prefix, String suffix) {
		try {
			// When sTempDir is null, File.createTempFile uses the JVM default temporary directory.
			File file = File.createTempFile(prefix, suffix, sTempDir);

			// Clear read/write for everyone, then grant read/write to the owner only.
			setPerms(file, false, false, null, false);
			setPerms(file, true, true, null, true);

			return file;
		}
		catch (Throwable ex) {
			throw new XRuntimeException("welvatec.io.ErrorGeneratingTemporaryFile", ex);
		}
	}

	/**
	 * A null Boolean leaves that permission unchanged; the result is false if any requested change
	 * failed, which createTempFile does not check.
	 */
	private static boolean setPerms(File file, Boolean read, Boolean write, Boolean execute, boolean ownerOnly) {
		boolean success = true;
		if (read != null) {
			if (!file.setReadable(read.booleanValue(), ownerOnly)) {
				success = false;
			}
		}
		if (write != null) {
			if (!file.setWritable(write.booleanValue(), ownerOnly)) {
				success = false;
			}
		}
		if (execute != null) {
			if (!file.setExecutable(execute.booleanValue(), ownerOnly)) {
				success = false;
			}
		}
		return success;
	}


	public static void mkdirs(File file) {
		if (file != null) {
			if (!file.isDirectory()) {
				boolean result = file.mkdirs();
				if (!result) {
					// mkdirs also returns false when another thread or process created the
					// directory first, so the directory is checked again before failing.
					if (!file.isDirectory()) {
						throw new XRuntimeException("welvatec.io.CouldNotCreateDirectory", file.getAbsolutePath());
					}
				}
			}
		}
	}


	/**
	 * It may not be immediately obvious what this method does.  This method simply creates a uniquely named temporary file in the passed in path.
	 * If something prevents us from doing this, it's probably not writable.
	 *
	 * @param path The directory in which to test for being able to create and delete a temporary file.
	 * @throws IOException A wrapper IOException that contains the true exception is thrown if this method fails.
	 */
	public static void checkPathWritable(File path) throws IOException {
		if (!path.exists()) {
			if (!path.mkdirs()) {
				throw new IOException("Could not create writable path: " + path.getAbsolutePath());
			}
		}
		File tmpFile = null;
		try {
			// createNewFile returns false if the random name already exists, so a new name is
			// drawn; any exception becomes an IOException, and the finally block removes the probe
			// file in every case.
			do {
				tmpFile = new File(path, "test-writable-" + XRandomID.get() + ".tmp");
			} while (!tmpFile.createNewFile());
		}
		catch (Throwable ex) {
			throw new IOException("Could not create test file in path: " + path.getAbsolutePath(), ex);
		}
		finally {
			XFile.delete(tmpFile);
		}
	}

	public static void delete(File file) {
		delete(file, false);
	}

	public static void delete(File file, boolean throwException) {
		if (file != null) {
			boolean result = file.delete();
			if (!result) {
				if (throwException) {
					throw new XRuntimeException("welvatec.io.CouldNotDeleteFile", file.getAbsolutePath());
				}
			}
		}
	}


	public static void deletePath(File path) {

		// Paths that do not exist, and plain files, are left untouched.
		if (path.exists() && path.isDirectory()) {
			deletePathContents(path);
			delete(path);
		}

	}



	public static void deletePathContents(File path) {

		// Children are emptied depth-first because File.delete only removes empty directories;
		// individual delete failures are ignored.
		for (File child : path.listFiles()) {
			if (child.isDirectory()) {
				deletePathContents(child);
			}
			delete(child);
		}
	}


	/**
	 * Example: concat(new File("/a"), "b") gives /a/b, but "/b" is returned unchanged because an
	 * absolute child replaces the parent; a null child returns the parent.
	 */
	public static File concat(File parent, String child) {
		if (child == null) {
			return parent;
		}
		else {
			File childFile = new File(child);
			if (childFile.isAbsolute()) {
				return childFile;
			}
			else {
				return new File(parent, child);
			}
		}
	}


	/**
	 * -1 marks the size as not yet loaded; getDefaultBufferSize reads it once from properties and
	 * then reuses it.
	 */
	private static int sBufferSize = -1;


	public static int getDefaultBufferSize() {
		if (sBufferSize == -1) {
			sBufferSize = XPropertiesManager.getInstance().getSize("welvatec.core.io.file.buffer.size");
		}
		return sBufferSize;
	}


	/**
	 * The filter only decides which entries are returned; directories are recursed into even when
	 * rejected, so their matching descendants still appear.
	 */
	public static Collection<File> listFiles(File directory, FilenameFilter filter, boolean recurs) {
		File[] entries = directory.listFiles();
		List<File> files = new ArrayList<File>(entries.length);
		for (File entry : entries) {
			if (filter == null || filter.accept(directory, entry.getName())) {
				files.add(entry);
			}
			if (recurs && entry.isDirectory()) {
				files.addAll(listFiles(entry, filter, recurs));
			}
		}
		return files;
	}


	public static String getFileContents(File file) throws IOException {
		FileInputStream is = new FileInputStream(file);
		String retval;
		try {
			// XStreams.copyToString decodes the bytes as UTF-8 and closes the stream itself; the
			// finally close also covers a failure.
			retval = XStreams.copyToString(is);
		}
		finally {
			XStreams.close(is);
		}
		return retval;
	}

	/**
	 * The init method applies the persisted temp directory property, and a blank or missing value
	 * keeps the java.io.tmpdir default; shutdown does nothing.
	 */
	public static class LifeCycle implements XLifeCycle {

		@Override
		public void init(String propertiesPrefix) {
			String newTempDir = XPersistentPropertiesManager.getInstance().getString("welvatec.core.io.temp.dir", null);
			if (XString.isNotBlank(newTempDir)) {
				XFile.setTempDir(new File(newTempDir));
			}
		}

		@Override
		public void shutdown() {
		}

	}

}
