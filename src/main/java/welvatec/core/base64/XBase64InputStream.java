/*
 * Decodes base64 text read from a Reader into bytes, giving one byte per read call. Whitespace is
 * skipped and '=' ends the data. The number of significant characters seen so far, taken mod 4,
 * decides how the current 6-bit value combines with bits saved from the previous one. The array
 * read method is built on repeated single reads.
 */
package welvatec.core.base64;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UnsupportedEncodingException;

public final class XBase64InputStream extends InputStream
{

	private Reader fReader;
	private int fNCharactersRead;
	/**
	 * Bits of the last 6-bit value not yet emitted: 6, 4 or 2 bits after the first, second or
	 * third character of a group.
	 */
	private int fSavedBits;


	public XBase64InputStream(Reader reader)
	{
		fReader = reader;
	}

	public XBase64InputStream(InputStream in, String characterSet)
	throws UnsupportedEncodingException
	{
		fReader = new InputStreamReader(in, characterSet);
	}
	
	
	//========================================================================
	//
	//  INHERITED METHODS
	//
	//========================================================================	
	
	
	public int read()
	throws IOException
	{
		int retval = -1;
		int c;
		do
		{
			c = fReader.read();
			if (c == -1)
			{
				return -1;
			}
		}
		while (Character.isWhitespace((char)c));

		fNCharactersRead++;
		if (c == '=')
		{
			return -1;
		}
		c = XBase64.getDecodeMap(c);
		
		// The first character of each group of four yields no byte, so it saves its bits and
		// recurses to read the second; if the input ends there, the saved bits produce nothing.
		int operation = (fNCharactersRead - 1) % 4;
		if (operation == 0)
		{
			fSavedBits = c & 0x3F;
			retval = read();
		}
		else if (operation == 1)
		{
			// Example: values 19 and 22 give (19<<2)+(22>>4)=77, and the low 4 bits of 22 wait for
			// the third character.
			retval = ((fSavedBits << 2) + (c >> 4)) & 0xFF;
			fSavedBits = c & 0xF;
		}
		else if (operation == 2)
		{
			retval = ((fSavedBits << 4) + (c >> 2)) & 0xFF;
			fSavedBits = c & 0x3;
		}
		else if (operation == 3)
		{
			retval = ((fSavedBits << 6) + c) & 0xFF;
		}
		
		return retval;
	}

	
	public int read(byte[] b)
	throws IOException
	{
		return read(b, 0, b.length);
	}

	
	public int read(byte[] b, int off, int len)
	throws IOException
	{
		int retval = 0;
		while(retval < len)
		{
			int c = read();
			if (c == -1)
			{
				// Returns -1 only when nothing was read; otherwise it returns the partial count.
				if (retval == 0)
				{
					retval = -1;
				}
				break;
			}
			b[off + retval++] = (byte)c;
		}
		return retval;
	}
	
	
}
