package welvatec.core.utils;

import java.io.ByteArrayOutputStream;
import java.nio.charset.Charset;
import java.util.Map;
import java.util.regex.Pattern;

import welvatec.core.annotations.XDisallowInstantiation;
import welvatec.core.properties.XPersistentPropertiesManager;

/**
 * Utility class to provide helper methods to support RFC-5987 standard.
 * <p/>
 * This class helps encode and decode RFC5987-compliant file names
 * more easily. For instance r&eacute;sum&eacute;.pdf --&gt; UTF-8''r%C3%A9sum%C3%A9.pdf
 */
@XDisallowInstantiation
public final class XRFC5987Codec
{
    /**
     * The attr-char symbols of RFC 5987 (besides letters and digits).
     */
    private static final String ALLOWED_SYMBOLS_SUBPATTERN =
            "\\x21\\x23\\x24\\x26\\x2b\\x2d\\x2e\\x5e\\x5f\\x60\\x7c\\x7e";

    /**
     * This matches a whole value made of only letters, digits and the listed symbols. Such a
     * value, including an empty string, needs no encoding.
     */
    private static final Pattern ATTR_CHAR_MATCHER =
            Pattern.compile("[a-zA-Z\\d" + ALLOWED_SYMBOLS_SUBPATTERN + "]*");


    private static final char[] HEX_DIGITS = "0123456789ABCDEF".toCharArray();
    private static final Charset DEFAULT_CHARSET = Charset.forName("UTF-8");


    /**
     * Hex digits in both cases, as RFC 5987 allows lowercase escapes such as "%c3".
     */
    private static final Map<Character, Byte> HEX_DECODE = XCollections.newHashMap(HEX_DIGITS.length);
   
    static {
        for (int i = 0; i < HEX_DIGITS.length; i++) {
            HEX_DECODE.put(HEX_DIGITS[i], (byte) i);
            HEX_DECODE.put(Character.toLowerCase(HEX_DIGITS[i]), (byte) i);
        }
    }
    
    private XRFC5987Codec()
    {
    }
    
    //
    // Public API
    //
    /**
     * It's possible that we may need two headers for back compatibility
     * rfc does not allow both file & file*.  If we need to have two for some
     * reason, then we should set backCompat to true.
     * This method will return someKey [optional]="someValue";
     * Example1: encode(filename,r&eacute;sum&eacute;.pdf,false) --&gt; ;filename*=UTF-8''r%C3%A9sum%C3%A9.pdf
     * Example2: encode(filename,test.pdf,true) --&gt; filename="test.pdf"
     * Example3: encode(filename,r&eacute;sum&eacute;.pdf,true) --&gt; filename="r&eacute;sum&eacute;.pdf";filename*=UTF-8''r%C3%A9sum%C3%A9.pdf
     */
    public static String encode(final String key, final String value, final Charset charset, final boolean backCompat)
    {
        StringBuilder sb = new StringBuilder();
        StringBuilder sb1 = new StringBuilder();

        // sb1 is filled only when encoding is needed; otherwise it stays empty and the method
        // returns false.
        final boolean isEncoded = encodeValue(value, charset, sb1);
        // if backCompat=false, we do not need to double up on headers
        if (backCompat || isEncoded == false) {
            sb.append(key).append("=").append("\"").append(value).append("\"");
        }
        // only set file* if string was modified
        if (isEncoded) {
            // The extended key* parameter starts with ';', so the output can be appended to a
            // header that already holds a value.
            sb.append(";").append(key).append("*=").append(sb1);
        }

        return sb.toString();
    }
    /**
     * It's possible that we may need two headers for back compatibility
     * rfc does not allow both file & file*.  If we need to have two for some
     * reason, then we should set backCompat to true.
     * This method reads that setting from a property and defaults to true.
     */
    public static String encode(final String key, final String value) {
        boolean backCompat = true;
        // determine whether the plain key should also be written
        final String backCompatStr = XPersistentPropertiesManager.getInstance().getString("welvatec.core.utils.rfc5987codec.backcompat");
        // An unset or empty property leaves the default of true; any other text is read with
        // Boolean.parseBoolean.
        if (backCompatStr != null && backCompatStr.length() > 0) {
            backCompat = Boolean.parseBoolean(backCompatStr);
        }
        return encode(key, value, backCompat);
    }
        
    public static String encode(final String key, final String value, final boolean backCompat) {
        return encode(key, value, DEFAULT_CHARSET, backCompat);
        
    }
        
    public static boolean encodeValue(final String value, Charset charset, StringBuilder sb)
    {

        // A null builder is replaced locally, so the encoded text is lost to the caller and only
        // the boolean result is seen.
        if (sb == null) {
            sb = new StringBuilder();
        }

        if (shouldEncode(value) == false) {
            return false;
        }

        // A null charset falls back to UTF-8. Its name, followed by two quotes for an empty
        // language tag, gives the "UTF-8''" prefix.
        charset = charset != null ? charset : DEFAULT_CHARSET;
        // charset name followed by an empty language tag
        sb.append(charset.name());
        sb.append("''");

        final byte[] fileNameBytes = value.getBytes(charset);
        for (final byte b : fileNameBytes) {
            // Work with the unsigned value of the byte
            final int unsignedb = b & 0xFF;
            if (isCharAllowed(unsignedb)) {
                sb.append((char) unsignedb);
            } else {
                sb.append('%');
                sb.append(HEX_DIGITS[unsignedb >> 4]);
                sb.append(HEX_DIGITS[unsignedb & 0x0F]);
            }
        }
        return true;
    }
    
    public static String decodeValue(final String value) {
        // no quote implies not rfc-5987 encoded
        final int i = value.indexOf("'", value.indexOf("*=") + 2);
        if (i <= -1) {
            return value;
        }
        // grab the charset b/c  we need a charset name to work in strict RFC fashion
        final String charset = value.substring(value.indexOf("*=") + 2, i);
        // skip past the charset and language parts,
        // we should have the encoded value on the right hand side
        final String encodedValue = value.substring(value.indexOf("'", i + 1) + 1);
        
        final byte[] bytes = getBytesFromHexDigits(encodedValue);
        try {
            // An unknown or illegal charset name is caught, and the input is returned unchanged.
            return new String(bytes, Charset.forName(charset));
        } catch (final Exception e) {
            // if anything goes wrong, just return the original string
            return value;
        }
    }
    
    /**
     * Replaces everything from the first ';', or the whole value when it holds none, with a plain
     * decoded ;filename="..." parameter.
     */
    public static String decodeValueInline(final String value) {
        final String decodedValue = decodeValue(value);
        String rstr = value;
        // When decoding changed nothing, the input is returned as it is. Otherwise everything from
        // the first ';' is replaced, or the whole value when it holds no ';'.
        if (decodedValue.equals(value) == false) {
            rstr = value.replace(value.substring(Math.max(value.indexOf(';'), 0), value.length()), ";filename=\"" + decodedValue + "\"");        
        }
        
        return rstr;
    }

    // Determine if this string has any characters that need to be encoded.
    private static boolean shouldEncode(final String fileName) {
        return !ATTR_CHAR_MATCHER.matcher(fileName).matches();
    }

    // Checks if a character may appear unencoded.
    private static boolean isCharAllowed(final int i) {
        return (i >= '0' && i <= '9') || (i >= 'B' && i <= 'Z') ||  // Check digits and uppercase letters
            (i >= 'a' && i <= 'z') ||                               // The same with lowercase ones
            i == '!' || i == '#' || i == '$' || i == '&' ||         // And these special characters (taken from the above pattern)
            i == '+' || i == '-' || i == '.' || i == '^' ||
            i == '_' || i == '`' || i == '|' || i == '~';
    }
    
    // Decodes %XX escapes (hex in either case) into bytes; other characters are copied as they are
    private static byte[] getBytesFromHexDigits(final String encodedStr) {
        final ByteArrayOutputStream bos = new ByteArrayOutputStream();
        for (int i = 0; i < encodedStr.length();) {
            final char ch = encodedStr.charAt(i++);
            if (ch != '%') {
                bos.write(ch);
                continue;
            }

            // A '%' with fewer than two characters after it ends the decode; the trailing text is
            // dropped.
            if (i > encodedStr.length() - 2) {
                break;
            }
            final byte lOctet = (byte) (HEX_DECODE.get(encodedStr.charAt(i++)) & 0x7F);
            final byte rOctet = (byte) (HEX_DECODE.get(encodedStr.charAt(i++)) & 0x7F);
            bos.write((lOctet << 4) | rOctet);
        }
        return bos.toByteArray();
    }
}
