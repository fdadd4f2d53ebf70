/*
 * Parses HTTP-style byte ranges into start and end positions, and turns them into a position and
 * length once the content length is known. valueOf builds the ranges. For a range with a missing
 * bound, setContentLength must run before getPosition or getLength.
 */
package welvatec.core.utils;

import java.util.ArrayList;

public class XRange
{
    //
    //  Constants 
    //
    private static final String sBytes = "bytes=";

    //
    //  Members 
    //
    private long fStart;            // first byte
    private long fEnd;              // last byte

    //
    //  Constructor 
    //

    public XRange(long start, long end) {
        fStart = start;
        fEnd = end;
    }  

    //
    //  public API 
    //

    // By using a length we can support -x and x- ranges
    public void setContentLength(long contentLength) { 
        if (fStart < 0) {
            // A suffix range such as "-500" arrives as start -1, end 500; with length 1000 it
            // becomes 500 to 999.
            fStart = contentLength - fEnd;
            fEnd = contentLength - 1;
        }
        else if (fEnd < 0) {
            // An open range such as "100-" gets end 999 for length 1000.
            fEnd = contentLength - 1;
        }
    }


    //
    //  accessors 
    //
    public long getPosition() {
        return fStart;
    }

    public long getLength() {
        // Both ends are inclusive, so 500 to 999 is 500 bytes.
        return fEnd - fStart + 1;
    }

    //
    // Parsers
    // 
    public static ArrayList<XRange> valueOf(String value) {
        ArrayList<XRange> retval = null;
        if (value != null) {
            // Only pieces that start with "bytes=" are kept, so for "bytes=0-9,20-29" just 0-9
            // becomes a range; a null value returns null.
            String[] ranges = value.split(",");
            retval = new ArrayList<>(ranges.length);
            for (String range : ranges) {
                if (range.startsWith(sBytes)) {
                    String rangeNumbers = range.substring(sBytes.length());
                    final int idx = rangeNumbers.indexOf('-');
                    long start = -1;
                    long end = -1;

                    if (idx == 0) {
                        end = Long.parseLong(rangeNumbers.substring(idx+1, rangeNumbers.length()));
                    } else {
                        start = Long.parseLong(rangeNumbers.substring(0, idx));
                        if (idx < rangeNumbers.length() - 1) {
                            end = Long.parseLong(rangeNumbers.substring(idx+1, rangeNumbers.length()));
                        }
                    }
                    retval.add(new XRange(start, end));
                }
            }
        }
        return retval;
    }
}
