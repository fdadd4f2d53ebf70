package welvatec.core.utils;

import java.util.Iterator;
import java.util.NoSuchElementException;

import welvatec.core.annotations.XDisallowInstantiation;

@XDisallowInstantiation
public final class XUnicode {

   private XUnicode() {
   }

   //-----------------------------------------------------------------------------------------

   public static Iterable<Integer> iterator(final String s) {

      return new Iterable<Integer>() {

         public Iterator<Integer> iterator() {
            return new Iterator<Integer>() {

               private int fIndex;

               public boolean hasNext() {
                  return fIndex < s.length();
               }

               // Once the index reaches the end, codePointAt throws, and this is turned into the
               // exception the Iterator contract requires. The index moves forward by 2 for a
               // surrogate pair and by 1 otherwise.
               public Integer next() {
                  int codePoint;
                  try {
                     codePoint = s.codePointAt(fIndex);
                  }
                  catch (IndexOutOfBoundsException ex) {
                     throw new NoSuchElementException(ex.getMessage());
                  }
                  // An unpaired surrogate is returned as its own value and moves the index by one.
                  fIndex += Character.charCount(codePoint);
                  return codePoint;
               }

               public void remove() {
                  throw new UnsupportedOperationException();
               }
            };
         }
      };
   }

   //---------------------------------------------------------------------------

   public static int length(String s) {
      return Character.codePointCount(s, 0, s.length());
   }

   //---------------------------------------------------------------------------

   public static int[] toCodePoints(final String str) {
      final char[] chars = str.toCharArray();
      final int nChars = chars.length;
      final int nCodePoints = Character.codePointCount(chars, 0, nChars);
      int[] codePoints = new int[nCodePoints];
      // i counts chars and j counts code points. They separate after each surrogate pair, so "a😀b"
      // has 4 chars and 3 code points.
      for (int j = 0, i = 0; j < nCodePoints;) {
         int codePoint;
         codePoints[j++] = codePoint = Character.codePointAt(chars, i);
         i += Character.charCount(codePoint);
      }
      return codePoints;
    }

   //---------------------------------------------------------------------------

   public static String substring(String string, int beginIndex, int endIndex) {
      final char[] chars = string.toCharArray();
      final int nChars = chars.length;
      final int nCodePoints = Character.codePointCount(chars, 0, nChars);
      // beginIndex and endIndex are code point positions, not char positions. A negative endIndex
      // is caught by the beginIndex > endIndex check.
      if (beginIndex < 0)
         throw new StringIndexOutOfBoundsException(beginIndex);
      if (endIndex > nCodePoints)
         throw new StringIndexOutOfBoundsException(endIndex);
      if (beginIndex > endIndex)
         throw new StringIndexOutOfBoundsException(endIndex - beginIndex);
      // The full range returns the same instance without copying.
      if ((beginIndex != 0) || (endIndex != nCodePoints)) {
         final int size = endIndex - beginIndex;
         final int[] codePoints = new int[size];
         int i = 0;
         // skip the code points before beginIndex
         for (int j = 0; j < beginIndex;) {
            int codePoint;
            j++;
            codePoint = Character.codePointAt(chars, i);
            i += Character.charCount(codePoint);
         }
         for (int j = 0; j < size;) {
            int codePoint;
            codePoints[j++] = codePoint = Character.codePointAt(chars, i);
            i += Character.charCount(codePoint);
         }
         string = new String(codePoints, 0, size);
      }

      return string;
   }

   //---------------------------------------------------------------------------

   /**
    * Ensures that input <tt>string</tt> does not exceed <tt>size</tt> code points
    * in length.  It is safe to call this method with <tt>null</tt>.
    *
    * @param  string string to potentially truncate.
    * @param  size max number of allowed code points.
    *
    * @return If code point count of string &lt;= size,
    *         string is returned
    *         otherwise the first size code points of string is returned
    */
   public static String truncate(String string, int size) {
      if (string != null) {
         // A negative size throws even when the string is already short. A null string returns
         // null before size is checked.
         if (size < 0)
            throw new StringIndexOutOfBoundsException(size);
         final char[] chars = string.toCharArray();
         final int nChars = chars.length;
         final int nCodePoints = Character.codePointCount(chars, 0, nChars);
         if (nCodePoints > size) {
            final int[] codePoints = new int[size];
            for (int i = 0, j = 0; j < size;) {
               int codePoint;
               codePoints[j++] = codePoint = Character.codePointAt(chars, i);
               i += Character.charCount(codePoint);
            }
            string = new String(codePoints, 0, size);
         }
      }
      return string;
   }

   //---------------------------------------------------------------------------

   /**
    * Same algorithm as {@link welvatec.core.utils.XString#truncateToJSONByteLimit(String, int)}
    *
    * The difference is that this implementation truncates on code point
    * boundaries, so surrogate pairs are never split.
    *
    * @param value String value to truncate to a max of limit bytes.
    * @param limit limit on the number of bytes to truncate the string.
    *
    * @return Truncated string.
    */
   public static String truncateToJSONByteLimit(String value, int limit)
   {
      final int[] codePoints = toCodePoints(value);

      // Here start and end are code point indices, so every candidate prefix ends on a whole
      // character.
      int start = 0, end = codePoints.length - 1, half = 0;

      while (start <= end)
      {
         half = (start + end) / 2;
         String halfString = new String(codePoints, 0, half + 1);
         int halfLength = XEncoder.toJSON(halfString).getBytes(XCharset.UTF_8).length;
         // Returning on an exact match is valid because adding code points never makes the
         // encoding shorter.
         if (halfLength == limit)
         {
            return halfString;
         }
         if (halfLength < limit)
         {
            start = half + 1;
         }
         else
         {
            end = half - 1;
         }
      }

      // start is the number of code points of the longest prefix found within the limit
      return new String(codePoints, 0, start);
   }
}
