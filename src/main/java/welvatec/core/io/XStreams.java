package welvatec.core.io;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.DataInputStream;
import java.io.Flushable;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.io.Serializable;
import java.io.StringWriter;
import java.io.Writer;

import welvatec.core.annotations.XDisallowInstantiation;
import welvatec.core.base64.XBase64OutputStream;
import welvatec.core.exceptions.XRuntimeException;
import welvatec.core.log.XLog;
import welvatec.core.properties.XPersistentPropertiesManager;

/**
 * For stream resources like {@link InputStream}s and {@link OutputStream}s, this uses buffering whenever possible.
 */
@XDisallowInstantiation
public final class XStreams {

	private static final XLog sLogger = XLog.getLogger();


	private XStreams() {
	}


	/**
	 * Streams from [in] to [out] until there is no more data.  Throws an {@link XRuntimeException} if there's a problem.
	 *
	 * @param in The input stream to read from.
	 * @param out The output stream to write to.
	 * @return The number of bytes copied
	 */
	public static long copy(InputStream in, OutputStream out) {
		// A null input copies nothing and returns 0. out is neither flushed nor closed. A long
		// counter keeps totals above 2 GB correct.
		long nRead = 0;
		if (in != null) {
			try {
				byte[] buf = new byte[getBufferSize()];
				int len;
				// The loop ends on -1 (end of stream) and also on 0.
				while((len=in.read(buf))>0) {
					out.write(buf, 0, len);
					nRead += len;
				}
			}
			catch (Throwable ex) {
				throw new XRuntimeException("welvatec.io.CouldNotPerformStreamToStreamCopy", ex);
			}
		}
		return nRead;
	}


	public static void copy(Reader in, Writer out) {
		if (in != null) {
			try {
				char[] buf = new char[getBufferSize()];
				int len;
				while((len=in.read(buf))>0) {
					out.write(buf, 0, len);
				}
			}
			catch (Throwable ex) {
				throw new XRuntimeException("welvatec.io.CouldNotPerformStreamToStreamCopy", ex);
			}
		}
	}


	/**
	 * Streams from [in] to [out] until [nBytes] has been read.
	 * Throws an {@link XRuntimeException} if there's a problem.
	 *
	 * @param in The input stream to read from.
	 * @param out The output stream to write to.
	 * @param nBytes The number of bytes to be copied.  -1 to be ignored
	 * @return The number of bytes actually copied
	 */
	public static long copy(InputStream in, OutputStream out, long nBytes) {
		long retval;
		// -1 means copy to the end of the stream; any other value is an upper bound.
		if (nBytes == -1) {
			retval = copy(in, out);
		}
		else {
			long nRead = 0;
			if (in != null) {
				try {
					int bufferSize = getBufferSize(nBytes);
					byte[] buf = new byte[bufferSize];
					int len;
					// The read length is clamped to the bytes still wanted, so the copy never
					// reads past nBytes. Once the remainder hits 0 the read returns 0 and the loop
					// ends. For example, nBytes 10000 with a 4096 buffer reads 4096, 4096, then
					// 1808.
					while((len=in.read(buf, 0, (int)Math.min(bufferSize, nBytes-nRead)))>0) {
						out.write(buf, 0, len);
						nRead += len;
					}
					// A short stream is only logged. Callers must compare the returned count
					// themselves.
					if (nRead != nBytes) {
						sLogger.info("Stream did not contain enough bytes. Requested {0}, read {1}", nBytes, nRead);
					}
				}
				catch (Throwable ex) {
					throw new XRuntimeException("welvatec.io.CouldNotPerformStreamToStreamCopy", ex);
				}
			}
			retval = nRead;
		}
		return retval;
	}

	/**
	 * Streams from [in] to [out] until the end of the stream has been reached or until [maxBytes] has been read.
	 * Throws an {@link XRuntimeException} if there's a problem.
	 *
	 * @param in The input stream to read from.
	 * @param out The output stream to write to.
	 * @param maxBytes The maximum number of bytes to read.
	 * @return The number of bytes actually copied
	 */
	public static long copyMaxBytes(InputStream in, OutputStream out, long maxBytes) {
		long nRead = 0;
		if (in != null) {
			try {
				byte[] buf = new byte[getBufferSize()];
				int len;
				// Same clamping as the bounded copy. Stopping early at end of stream is expected
				// here, so nothing is logged.
				while((len=in.read(buf, 0, (int)Math.min(getBufferSize(), maxBytes - nRead)))>0) {
					out.write(buf, 0, len);
					nRead += len;
				}
			}
			catch (Throwable ex) {
				throw new XRuntimeException("welvatec.io.CouldNotPerformStreamToStreamCopy", ex);
			}
		}
		return nRead;
	}



	public static void copy(Reader in, Writer out, long nCharacters) {
		if (in != null) {
			try {
				long nRead = 0;
				char[] buf = new char[getBufferSize()];
				int len;
				// Counts characters rather than bytes. A short reader is logged, not thrown.
				while((len=in.read(buf, 0, (int)Math.min(getBufferSize(), nCharacters - nRead)))>0) {
					out.write(buf, 0, len);
					nRead += len;
				}
				if (nRead != nCharacters) {
					sLogger.info("Stream did not contain enough characters. Requested {0}, read {1}", nCharacters, nRead);
				}
			}
			catch (Throwable ex) {
				throw new XRuntimeException("welvatec.io.CouldNotPerformStreamToStreamCopy", ex);
			}
		}
	}

	/**
	 * Streams from [in] to [buf] until [buf] is full or there is no more data.
	 * Throws an {@link XRuntimeException} if there's a problem.
	 *
	 * @param in The input stream to read from.
	 * @param buf The buffer to fill.
	 * @return The number of bytes actually copied
	 */
	public static int copyToBuffer(InputStream in, byte[] buf) {
		int nRead = 0;
		if (in != null) {
			try {
				int len;
				// A single read may return fewer bytes than asked, so reading repeats until buf is
				// full (the read of length 0 returns 0) or the stream ends.
				while ((len=in.read(buf, nRead, buf.length - nRead)) > 0) {
					nRead += len;
				}
			}
			catch (Throwable ex) {
				throw new XRuntimeException("welvatec.io.CouldNotPerformStreamToBufferCopy", ex);
			}
		}
		return nRead;
	}

	/**
	 * Reads exactly [length] bytes from [in].
	 * Throws an {@link XRuntimeException} if there's a problem.
	 *
	 * @param in The input stream to read from.
	 * @param length The number of bytes to read.
	 * @throws XRuntimeException if there are not enough bytes
	 * @return The bytes read
	 */
	public static byte[] copyToBytes(InputStream in, int length) {
		byte[] bytes = new byte[length];
		// Any bytes after the first length stay unread in the stream.
		if (copyToBuffer(in, bytes) != length) {
			throw new XRuntimeException("welvatec.io.NotEnoughBytesRead", length);
		}
		return bytes;
	}

	/**
	 * Streams all of [in] into a base64 string, expecting exactly [length] bytes.
	 * Throws an {@link XRuntimeException} if there's a problem.
	 *
	 * @param in The input stream to read from.
	 * @param length The expected number of bytes.
	 * @throws XRuntimeException if the number of bytes read differs from [length]
	 * @return The base64 encoded content
	 */
	public static String copyToBase64(InputStream in, int length) {
		// Initial capacity: 4 characters per 3 input bytes, rounded up, plus 2 characters per 57
		// bytes. For length 100 that is 136 + 2 = 138.
		StringWriter sw = new StringWriter((length+2) / 3 * 4 + (length / 57 * 2));
		OutputStream out = new XBase64OutputStream(sw);
		// The whole stream is read, so both too few and too many bytes make the count differ and
		// throw.
		if (copy(in, out) != length) {
			throw new XRuntimeException("welvatec.io.NotEnoughBytesRead", length);
		}
		// out is closed before sw is read.
		close(out);
		return sw.toString();
	}

	/**
	 * Reads [length] shorts from [in].
	 * Throws an {@link XRuntimeException} if there's a problem.
	 *
	 * @param in The input stream to read from.
	 * @param length The number of shorts to read.
	 * @throws XRuntimeException if there are not enough shorts
	 * @return The shorts read
	 */
	public static short[] copyToShorts(InputStream in, int length) {
		short[] shorts = new short[length];
		// DataInputStream reads big-endian 2-byte values. The wrapper is not closed, so in stays
		// open.
		DataInputStream dis = new DataInputStream(in);
		try {
			for (int i=0; i<length; i++) {
				shorts[i] = dis.readShort();
			}
		}
		catch (Throwable ex) {
			throw new XRuntimeException("welvatec.io.NotEnoughShortsRead", length);
		}
		return shorts;
	}

	/**
	 * Reads [length] integers from [in].
	 * Throws an {@link XRuntimeException} if there's a problem.
	 *
	 * @param in The input stream to read from.
	 * @param length The number of integers to read.
	 * @throws XRuntimeException if there are not enough integers
	 * @return The integers read
	 */
	public static int[] copyToIntegers(InputStream in, int length) {
		int[] ints = new int[length];
		// Each value is a big-endian 4-byte int. Reaching end of stream early ends up in the catch
		// below.
		DataInputStream dis = new DataInputStream(in);
		try {
			for (int i=0; i<length; i++) {
				ints[i] = dis.readInt();
			}
		}
		catch (Throwable ex) {
			throw new XRuntimeException("welvatec.io.NotEnoughIntegersRead", length);
		}
		return ints;
	}

	/**
	 * Streams from [in] to a String
	 * Throws an {@link XRuntimeException} if there's a problem.
	 *
	 * @param in The input stream to read from.
	 * @return The string from in
	 */
	public static String copyToString(InputStream in) {
		// A null input gives "". Otherwise in is always closed, and the bytes are decoded as
		// UTF-8.
		if (in != null) {
			try {
				ByteArrayOutputStream out = new ByteArrayOutputStream(2048);
				copy(in, out);
				close(out);
				return out.toString("UTF-8");
			}
			catch (Throwable ex) {
				throw new XRuntimeException("welvatec.io.CouldNotGetContentString", ex);
			}
			finally {
				close(in);
			}
		}
		else {
			return "";
		}
	}

	/**
	 * Streams from [in] to a String only reading [maxBytes].
	 * Throws an {@link XRuntimeException} if there's a problem.
	 *
	 * @param in The input stream to read from.
	 * @param maxBytes The maximum number of bytes to read.
	 * @return The string from in
	 */
	public static String copyToString(InputStream in, int maxBytes) {
		if (in != null) {
			try {
				ByteArrayOutputStream out = new ByteArrayOutputStream(2048);
				// The limit counts bytes. A multi-byte character cut at the limit decodes to a
				// replacement character.
				copyMaxBytes(in, out, maxBytes);
				close(out);
				return out.toString("UTF-8");
			}
			catch (Throwable ex) {
				throw new XRuntimeException("welvatec.io.CouldNotGetContentString", ex);
			}
			finally {
				close(in);
			}
		}
		else {
			return "";
		}
	}


	/**
	 * Reads and ignores [nBytes] bytes from stream.
	 * Throws an {@link XRuntimeException} if there's a problem.
	 *
	 * @param in The input stream to read from.
	 * @param nBytes The number of bytes to be skipped.
	 * @return The number of bytes actually skipped.
	 */
	public static long throwAway(InputStream in, long nBytes) {
		long nRead = 0;
		if (in != null) {
			try {
				byte[] buf = new byte[getBufferSize()];
				int len;
				// Reads and discards rather than calling skip, with the same clamping as the
				// bounded copy.
				while((len=in.read(buf, 0, (int)Math.min(getBufferSize(), nBytes - nRead)))>0) {
					nRead += len;
				}
				if (nRead != nBytes) {
					sLogger.info("Stream did not contain enough bytes. Requested {0}, read {1}", nBytes, nRead);
				}
			}
			catch (Throwable ex) {
				throw new XRuntimeException("welvatec.io.CouldNotPerformStreamToStreamCopy", ex);
			}
		}
		return nRead;
	}



	/**
	 * Reads the stream to its end and counts the bytes.
	 * Throws an {@link XRuntimeException} if there's a problem.
	 *
	 * @param in The input stream to read from.
	 * @return The number of bytes read.
	 */
	public static long getLength(InputStream in) {
		long nRead = 0;
		if (in != null) {
			try {
				byte[] buf = new byte[getBufferSize()];
				int len;
				// Consumes the stream, so it cannot be read again afterwards.
				while((len=in.read(buf, 0, getBufferSize()))>0) {
					nRead += len;
				}
			}
			catch (Throwable ex) {
				throw new XRuntimeException("welvatec.io.CouldNotPerformStreamToStreamCopy", ex);
			}
		}
		return nRead;
	}




	/**
	 * Reads the serialized object in the input stream and returns it.
	 * Throws an {@link XRuntimeException} if there's a problem.
	 *
	 * @param in The stream to read from.
	 * @return The object
	 */
	public static Object streamToObject(InputStream in) {
		try {
			// The ObjectInputStream wrapper is never closed, which leaves in open.
			return new ObjectInputStream(in).readObject();
		}
		catch (Throwable ex) {
			throw new XRuntimeException("welvatec.io.CouldNotReadSerializedObject", ex);
		}
	}


	public static void objectToStream(Serializable obj, OutputStream out) {
		try {
			// A new ObjectOutputStream writes a fresh stream header on each call. Each object
			// therefore needs its own ObjectInputStream when read back, as streamToObject creates.
			new ObjectOutputStream(out).writeObject(obj);
		}
		catch (Throwable ex) {
			throw new XRuntimeException("welvatec.io.CouldNotWriteSerializedObject", obj.getClass().getName(), ex);
		}
	}





	/**
	 * Always returns null for the closeable = close(closeable) idiom. Any Throwable is logged as a
	 * warning rather than thrown.
	 */
	public static Closeable close(Closeable closeable) {
		if (closeable != null) {
			try {
				closeable.close();
			}
			catch (Throwable ex) {
				sLogger.warning("Problems closing a Closeable.", ex);
			}
		}
		return null;
	}


	/**
	 * Only IOException is swallowed here. Runtime exceptions still propagate, unlike in close.
	 */
	public static void closeQuietly(Closeable closeable) {
		if (closeable != null) {
			try {
				closeable.close();
			}
			catch (IOException e) {
				// ignore, just close quietly
			}
		}
	}


	public static void flush(Flushable flushable) {
		if (flushable != null) {
			try {
				flushable.flush();
			}
			catch (Throwable ex) {
				sLogger.warning("Problems flushing a Flushable.", ex);
			}
		}
	}


	/**
	 * -1 marks the size as not yet read. The value is shared by both getBufferSize variants.
	 */
	private static int sBufferSize = -1;

	private static int getBufferSize() {
		if (sBufferSize == -1) {
			sBufferSize = XPersistentPropertiesManager.getInstance().getSize("welvatec.core.io.copy.buffer.size");
		}
		return sBufferSize;
	}

	private static int getBufferSize(long numBytes) {
		if (sBufferSize == -1) {
			sBufferSize = XPersistentPropertiesManager.getInstance().getSize("welvatec.core.io.copy.buffer.size");
		}
		int retval;
		// Small copies get a buffer no larger than needed. For example, 100 bytes with a
		// configured 8192 allocates 100; a count of 0 or less gets the full configured size.
		if (numBytes > 0) {
			retval = (int)Math.min(numBytes, sBufferSize);
		}
		else {
			retval = sBufferSize;
		}
		return retval;
	}

}
