/*
 * Encodes bytes as base64 characters written to a Writer. Each group of three bytes becomes four
 * characters: the first and second bytes emit one character each, the third emits two, and
 * leftover bits carry over in fSavedBits. A CRLF follows every 57 bytes, and flush pads an
 * incomplete last group.
 */
package welvatec.core.base64;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Writer;

public final class XBase64OutputStream extends OutputStream
{
	
	private Writer fWriter;
	private int fSavedBits;
	/**
	 * Counts bytes written plus padding slots rather than characters; mod 3 gives the byte's place
	 * in its group.
	 */
	private int fNCharactersRead;


	public XBase64OutputStream(Writer writer)
	{
		fWriter = writer;
	}
	
	
	//========================================================================
	//
	//  INHERITED METHODS
	//
	//========================================================================
	

	public void write(int b)
	throws IOException
	{
		// Masks sign extension, because write(byte[],...) passes signed bytes: byte -1 becomes
		// 255.
		b = b & 0xFF;
		int lookup;
		
		int operation = fNCharactersRead % 3;
		if (operation == 0)
		{
			lookup = b >> 2;
			fSavedBits = b & 0x3;
			fWriter.write(XBase64.getEncodeMap(lookup));
		}
		else if (operation == 1)
		{
            lookup = ((fSavedBits << 4) + (b >> 4)) & 0x3F;
			fSavedBits = b & 0xF;
			fWriter.write(XBase64.getEncodeMap(lookup));
		}
		else if (operation == 2)
		{
            // Example: bytes 77, 97, 110 give 19, then (1<<4)+(97>>4)=22, then (1<<2)+(110>>6)=5
            // and 110&0x3F=46.
            lookup = ((fSavedBits << 2) + (b >> 6)) & 0x3F;
            fWriter.write(XBase64.getEncodeMap(lookup));
            
            lookup = b & 0x3F;
            fWriter.write(XBase64.getEncodeMap(lookup));
            
            fSavedBits = 0;
		}
		fNCharactersRead++;
		// 57 bytes make 19 groups of four characters, so each line holds 76 characters.
		if ((fNCharactersRead % 57) == 0)
		{
			fWriter.write('\r');
			fWriter.write('\n');
		}
	}
	
	
	public void write(byte[] b)
	throws IOException
	{
		write(b, 0, b.length);
	}

	
	public void write(byte[] b, int off, int len)
	throws IOException
	{
		for(int i=0; i<len; i++)
		{
			write((int)b[off + i]);
		}
	}

	
	/**
	 * Writes the padding for a trailing one or two bytes and completes the group, so a second
	 * flush or flush before close adds nothing and later bytes start a new group.
	 */
	public void flush()
	throws IOException
	{
		if ((fNCharactersRead % 3) == 1)
		{
			fWriter.write(XBase64.getEncodeMap(fSavedBits << 4 & 0x3F));
			fWriter.write('=');
			fWriter.write('=');
			fNCharactersRead += 2;
		}
		else if ((fNCharactersRead % 3) == 2)
		{
			fWriter.write(XBase64.getEncodeMap(fSavedBits << 2 & 0x3F));
			fWriter.write('=');
			fNCharactersRead += 1;
		}
	}

	
	/**
	 * Only adds the padding through flush; the Writer itself is neither flushed nor closed here.
	 */
	public void close()
	throws IOException
	{
		flush();
	}
	

}
