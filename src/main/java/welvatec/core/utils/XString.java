package welvatec.core.utils;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Pattern;

import welvatec.core.annotations.XDisallowInstantiation;
import welvatec.core.exceptions.XRuntimeException;
import welvatec.core.serializer.XJSONSerializer;

@XDisallowInstantiation
public final class XString {

   private XString() {
   }

   //---------------------------------------------------------------------------

   /**
    * Checks whether a string is blank.  A string consisting only of
    * whitespace is treated as blank as well.
    *
    * @param  string string to be tested.
    *
    * @return true if string is null, empty or only whitespace
    */
   public static boolean isBlank(String string) {
      // trim removes every char up to U+0020, so control characters also count as blank. A
      // non-breaking space is not blank here, which is why isNotBlankOrNBSP exists.
      return (string == null) || string.isEmpty() || string.trim().isEmpty();
   }

   /**
    * Inverted version of {@link #isBlank(String)}
    *
    * @param  string string to be tested.
    *
    * @return true if string is not null, not empty and not only whitespace
    */
   public static boolean isNotBlank(String string) {
      return !isBlank(string);
   }

   /**
    * Returns <tt>string</tt> if it is not null; otherwise returns <tt>def</tt>.
    *
    * @param  string string to be tested.
    * @param  def default string.
    *
    * @return If string is not null, return string
    *         otherwise return def.
    */
   public static String defaultIfNull(String string, String def) {
      return string != null ? string : def;
   }

   /**
    * Returns a marker string if <tt>string</tt> is blank.
    *
    * @param  string string to be tested.
    *
    * @return If string is not blank, string
    *         otherwise a marker string, starting with &quot;(&quot; and
    *         enclosed in &quot;)&quot;.
    */
   public static String defaultIfBlank(String string) {
      String retval = string;
      // The checks run in this order because each later test calls a method on string or assumes
      // it is non-empty.
      if (string == null)
         retval = "(null)";
      else if (string.isEmpty())
         retval = "(empty)";
      else if (string.trim().isEmpty())
         retval = "(blank)";
      return retval;
   }

   /**
    * Returns <tt>string</tt> if it is not blank; otherwise returns <tt>def</tt>.
    *
    * @param  string string to be tested.
    * @param  def default string.
    *
    * @return If string is not blank, string
    *         otherwise return def.
    */
   public static String defaultIfBlank(String string, String def) {
      return isBlank(string) ? def : string;
   }

   /**
    * Returns null if <tt>string</tt> if blank; otherwise returns <tt>string</tt>.
    *
    * @param  string string to be tested.
    *
    * @return If string is blank, null
    *         otherwise return string.
    */
   public static String nullIfBlank(String string) {
      return defaultIfBlank(string, null);
   }

   /**
    * Returns the string returned by {@link Object#toString()} if <tt>object</tt>
    * is not null; otherwise returns <tt>defIfNull</tt>.
    *
    * @param  object object to convert to string.
    * @param  defIfNull default string if object is null.
    *
    * @return If object is not null, result of calling
    *         {@link Object#toString()} for that object
    *         otherwise return defIfNull.
    */
   public static String defaultToString(Object object, String defIfNull) {
      return (object == null) ? defIfNull : object.toString();
   }

   /**
    * Ensures that input <tt>string</tt> does not exceed <tt>size</tt> characters
    * in length.  It is safe to call this method with <tt>null</tt>.
    *
    * @param  string string to potentially truncate.
    * @param  size max number of allowed characters.
    *
    * @return If character count of string &lt;= size,
    *         string is returned
    *         otherwise the first size characters of string is returned
    */
   public static String truncate(String string, int size) {
      if ((string != null) && (string.length() > size))
         string = string.substring(0, size);
      return string;
   }

   /**
    * Find the index of the first character in given string <tt>str</tt>
    * that matches a character in match string <tt>match</tt>.
    * <p>
    * This method is particularly useful when processing URIs.  For instance,
    * a path is always seperated by the &quot;/&quot; and the
    * query section by a &quot;?&quot;.  The following snippet of code uses
    * this method to determine the location of the query component within
    * a URI.
    * <pre>
    *    pos = strCSpan( uri, 0, "?" );
    * </pre>
    * On the other hand, if we wanted to use one of three characters to mark
    *    the end of a path, we would then use:
    * <pre>
    *    pos = strCSpan( uri, 0, "%;," );
    * </pre>
    *
    * @param  str the string to analyze.
    * @param  start position to start search in string str.
    * @param  charactersToMatch  the character(s) to search for in string str.
    *
    * @return index of first character in <tt>charactersToMatch</tt> in
    *    the given string <tt>str</tt>, -1 if not found.
    */
   public static int strCSpan(String str, int start, String charactersToMatch) {
      int strLength = str.length();
      int charactersToMatchLength = charactersToMatch.length();
      // A negative start throws from charAt. A start at or past the end returns -1.
      for (int i = start; i < strLength; i++) {
         char ch = str.charAt(i);

         for (int j = 0; j < charactersToMatchLength; j++) {
            char match = charactersToMatch.charAt(j);
            if (ch == match)
               return i;
         }
      }
      return -1;
   }

   /**
    * Convenient UTF-8 encoder wrapper method.
    *
    * @param  str input string to encode.
    *
    * @return UTF-8 encoded byte array.
    */
   public static byte[] toUtf8(String str) {
      byte[] retval = null;
      if (str != null) {
         retval = str.getBytes(XCharset.UTF_8);
      }
      return retval;
   }

   /** JSON format output */
   private static final class JSONFormatter {
      private final StringBuilder  pretty;// the string builder
      private boolean     inQuote    // indicates the state: inside quote or not
                      = false;
      private boolean     ignoreSpace// are we ignoring spaces?
                      = true;
      private int         indent     // current indentation
                      = 0;
      private boolean     lastZap    // detect an escape character
                      = false;
      private String      whitespace;
      private int         charsPassed
                      = 0;

      // indent settings
      private final static int INDENT_FACTOR = 2;
      private final static int MAX_INDENT = 50;

      private final static int PAD_FOR_ALIGN = 0;

      private JSONFormatter(String jsonTxt) {
         // Capacity of three times the input leaves room for the newlines and indentation added
         // around every brace, bracket, comma and colon, so the builder rarely has to grow.
         pretty = new StringBuilder(jsonTxt.length() * 3);
         // The indent prefix is cut from this string as substring(0, 1 + indent * 2), which stays
         // in range only while 1 + indent * 2 is at most 101. At MAX_INDENT of 50 that is exactly
         // 101, so the two limits have to change together.
         whitespace = "\n" + fill(' ', 100);
      }

      private void process(char c) {
         // are we ignoring (possibly consecutive) whitespace charaters?

         if (ignoreSpace) {
            switch (c) {
            case ' ':
            case '\t':
            case '\n':
            case '\r':
               return;

            default:
               ignoreSpace = false;
               break;
            }
         }

         if (inQuote) {
            pretty.append(c);

            charsPassed++;

            // A quote closes the string only when the character before it was not a lone
            // backslash. For example, in "a\"b" the middle quote stays inside the string.
            if ((c == '"') && !lastZap) {
               inQuote = false;
               ignoreSpace = true;
            }
         }
         else {
            switch (c) {
            case '{':
            case '[':
               // An opening bracket starts on a new line at the current depth, and indent then
               // grows for its contents, capped so the whitespace slice stays in range.
               pretty.append(whitespace.substring(0, 1 + indent * INDENT_FACTOR));
               if (indent < MAX_INDENT) indent++;
               break;

            case '}':
            case ']':
               // A closing bracket lowers indent, but never below 0, so the substring length
               // stays at least 1 even for unbalanced or very deeply nested input.
               if (indent > 0) indent--;
               pretty.append(whitespace.substring(0, 1 + indent * INDENT_FACTOR));
               break;

            case ':':  {
                  // With PAD_FOR_ALIGN at 0 the subtraction is never positive, so len is always 2
                  // and one space goes before every colon. A positive pad would align the colons
                  // to that column, counting the characters of the key that came before.
                  int len = Math.max(2, (PAD_FOR_ALIGN - (charsPassed + indent * INDENT_FACTOR)));
                  pretty.append(whitespace.substring(1, len));
                  charsPassed = 0;
               }
               break;

            default:
               break;
            }

            pretty.append(c);

            // are we starting a quote block?
            if (c == '"') {
               inQuote = true;
            }
            else {
               switch (c) {
               case ',':
               case '{':
               case '[':
               case ']':
               case '}':
                  pretty.append(whitespace.substring(0, 1 + indent * INDENT_FACTOR));
                  ignoreSpace = true;
                  charsPassed = 0;
                  break;

               case ':':
                  pretty.append(" ");
                  ignoreSpace = true;
                  break;
               }
            }
         }

         // An escaped backslash must not escape the next character. Given \\" the second backslash
         // sets lastZap to false, so the quote after it still ends the string.
         lastZap = (!lastZap) && (c == '\\');
      }

      private String print() {
         String retval = pretty.toString();
         // Newlines are added both before and after each bracket, which leaves blank lines. The
         // first pattern removes them, the second pulls a comma back up to the closing bracket it
         // follows, and the third puts single-line arrays back on one line.
         retval = replaceAll(retval, "(?m)^\\s*$[\n\r]+", "");
         retval = replaceAll(retval, "(}|\\])\\s*,", "$1,");
         retval = replaceAll(retval, "(?m):\\s*\\[\\s*(.*)\\s*\\]", ": [$1]");
         retval = retval.trim();
         return retval;
      }
   }

   /**
    * Formats a given JSON string to pretty format with indentation.
    * <p>
    * This method is intended to beautify JSON text to pretty format
    * for display purposes.  It is <b>not</b> intended to be used to
    * format an object.
    *
    * @param compactJSON
    *           compact (no indentation) JSON text.
    *
    * @return pretty formatted JSON text with indentation.
    */
   public static String jsonPretty(String compactJSON) {
      // A null input throws a NullPointerException here, because the constructor reads its length.
      JSONFormatter jf = new JSONFormatter(compactJSON);

      // for each character in the string compactJSON
      for (char c : compactJSON.toCharArray())
         jf.process(c);

      // return the distilled form
      return jf.print();
   }

   /**
    * Convenient UTF-8 decoder wrapper method.
    *
    * @param  bytes UTF-8 encoded byte array.
    *
    * @return decoded string.
    */
   public static String fromUtf8(byte[] bytes) {
      String retval = null;
      if (bytes != null) {
         retval = new String(bytes, XCharset.UTF_8);
      }
      return retval;
   }

   /**
    * Trims a string of all trailing occurrences of a character.
    *
    * @param str string to trim.
    * @param  s char to trim
    * @return  trimmed string.
    */
   public static String trimTrailing(String str, char s) {
      int strLength = str.length(), p = strLength;
      // Stops at 0, so a string made only of s returns "". If nothing is trimmed, the same
      // instance is returned.
      while ((p > 0) && str.charAt(p - 1) == s)
         p--;
      return (p == strLength) ? str : str.substring(0, p);
   }

   public static String fill(final char c, final int n) {
      StringBuilder sb = new StringBuilder(n);
      for (int i = 0; i < n; i++)
         sb.append(c);
      return sb.toString();
   }

   public static String join(Object [] thingsToJoin, String separator) {

      StringBuilder    retval = new StringBuilder();

      if (thingsToJoin != null) {

         if (thingsToJoin.length > 0) {

            retval.append(defaultToString(thingsToJoin[0], "null"));

            for (int i = 1; i < thingsToJoin.length; i++)
               retval.append(separator).
                      append(defaultToString(thingsToJoin[i], "null"));
         }
      }
      return retval.toString();
   }

   /**
    * Produces a pretty formatted JSON representation of the object passed in.
    *
    * @param  object the object to be formated.
    *
    * @return JSON representation of the object.
    */
   public static String jsonFormatObject(Object object) {
      return jsonFormatObject(object, false);
   }

   /**
    * Produces a pretty formatted JSON representation of the object passed in.
    * If serialization fails, a message describing the failure is returned.
    *
    * @param  object the object to be formated.
    * @param  terseMode whether to serialize in terse mode.
    * @return JSON representation of the object.
    */
   public static String jsonFormatObject(Object object, boolean terseMode) {
      String retval;

      try {
         // The serializer's flag is the inverse of terseMode, so the default overload of
         // jsonFormatObject passes true.
         String jsonString = XJSONSerializer.serializeToString(object, !terseMode);
         retval = jsonPretty(jsonString);
      }
      catch (IOException ex) {
         retval = "Failed to serialize: " + ex.getMessage();
      }

      return retval;
   }

   /**
    * Shortens a string to at most <tt>width</tt> characters, ending it with an
    * ellipsis when it is truncated.  A null string is returned as is.
    *
    * @param  str the string to ellipse.
    * @param  width width to return.
    * @return ellipsed string.
    */
   public static String ellipse(String str, int width)
   {
      // The width must leave room for the ellipsis character, which counts as one of the width
      // characters. With width 5, "abcdefg" becomes "abcd" followed by the ellipsis.
      if (width < 1)
         throw new XRuntimeException("welvatec.utils.Ellipse", 1);

      if ((str != null) && (str.length() > width))
         str = str.substring(0, width - 1) + "\u2026";

      return str;
   }

   /**
    * Check if the string contains the case insensitive string "password".
    *
    * @param str string to check.
    *
    * @return true if string contains the case insensitive string "password".
    */
   public static boolean containsPassword(String str) {
      // Lowercasing uses the system locale, so the match depends on that locale's case rules. A
      // null str throws.
      return (str.toLowerCase(XLocale.getSystem()).contains("password"));
   }

   /**
    * Binary search for the largest prefix of the string whose JSON encoding,
    * in UTF-8, is less than or equal to limit bytes.
    *
    * @param  value String value to truncate to a max of limit bytes.
    * @param  limit limit on the number of bytes to truncate the string.
    *
    * @return Truncated string.
    */
   public static String truncateToJSONByteLimit(String value, int limit)
   {
      // The search works on UTF-16 char counts, so the cut can fall between the two halves of a
      // surrogate pair. XUnicode.truncateToJSONByteLimit keeps pairs whole. An empty value skips
      // the loop and returns "".
      int start = 0, end = value.length() - 1;

      while (start <= end) {
         int half = (start + end) / 2;
         String halfString = value.substring(0, half + 1);
         int halfLength = XEncoder.toJSON(halfString).getBytes(XCharset.UTF_8).length;
         // An exact hit returns at once, because no longer prefix can fit when the encoded size
         // never shrinks as characters are added.
         if (halfLength == limit)
            return halfString;
         if (halfLength < limit)
            start = half + 1;
         else
            end = half - 1;
      }

      // start is the length of the longest prefix found within the limit
      return value.substring(0, start);
   }

   private static final Map<String, Pattern> sReplacementPatterns = new ConcurrentHashMap<String, Pattern>();

   public static String replaceAll(String original, String regex, String replacement) {
      // The get and put are not atomic, so two threads may both compile the same regex. The last
      // one stored wins, and both results are equivalent. Entries are never evicted, so only fixed
      // patterns should be passed here.
      Pattern pattern = sReplacementPatterns.get(regex);
      if (pattern == null) {
         pattern = Pattern.compile(regex);
         sReplacementPatterns.put(regex, pattern);
      }
      return pattern.matcher(original).replaceAll(replacement);
   }

   /**
    *
    * Replaces non-breaking spaces (Unicode character U+00A0) in the input
    * with normal spaces, and performs the usual blank/no check
    *
    * @param text input string.
    * @return true if the string is not blank after the replacement
    */
   public static boolean isNotBlankOrNBSP(String text) {
      // text must not be null, because replace is called before the blank check.
      return isNotBlank(text.replace((char)160, ' '));
   }
}
