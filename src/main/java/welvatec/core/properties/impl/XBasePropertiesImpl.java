package welvatec.core.properties.impl;

import java.io.File;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.StringTokenizer;

import welvatec.core.exceptions.XRuntimeException;
import welvatec.core.io.XFile;
import welvatec.core.properties.XBaseProperties;
import welvatec.core.utils.XConvert;
import welvatec.core.utils.XGenericMapEntry;

/**
 * Base implementation of the typed property accessors,
 * built on top of getString(name).
 */
public abstract class XBasePropertiesImpl
  implements XBaseProperties
{

  /**
   * Function to get a property value as a string.  If the
   * property value is not available the default value you pass
   * to this function will be returned.
   * @param name
   * @param dftValue default value if name not set.
   * @return property value.
   */
  @Override
  public final String getString(String name, String dftValue)
  {
    // An empty string counts as a value here; only null selects the default.
    String val = getString ( name );
    if ( val == null )
      val = dftValue;
    return ( val );
  }


  /**
   * Function to get a property value as an integer.
   * Accepts hex and octal prefixes.  An exception
   * is thrown if the property value can't be converted
   * to an integer.  This function throws an exception if
   * the property value is not available.
   * @param name property name.
   * @return integer retrieved.
   */
  @Override
  public final int getInteger(String name)
  {
    String value = getString(name);
    validateValue(name, value);
    int number;
    // Surrounding whitespace is dropped before decoding, so " 0x10 " reads as 16. A blank value is
    // treated as a parse failure, not as missing.
    value = value.trim();
    if (!value.isEmpty())
    {
      try
      {
        // Integer.decode reads "0x1F" as 31, "010" as octal 8, and "-5" as -5; values beyond the
        // int range fail and are reported as a parse error.
        number = Integer.decode(value);
      } catch (Throwable ex)
      {
        // Any failure, including overflow, is rewrapped so the message names the property and its
        // raw value.
        throw new XRuntimeException("welvatec.properties.CouldNotParseIntegerProperty", name, value);
      }
    } else
      throw new XRuntimeException("welvatec.properties.CouldNotParseIntegerProperty", name, value);
    return (number);
  }


  /**
   * Function to get a property value as an integer.  Accepts
   * hex and octal prefixes.  An exception is thrown
   * if the property value can't be converted to an integer.
   * If the property is not available or blank the default value
   * you pass to this function will be returned.
   * @param name
   * @param dftValue default if value not set.
   * @return retrieved value or default value.
   */
  @Override
  public final int getInteger(String name, int dftValue)
  {
    String value = getString(name);
    int number;
    if (value == null)
      number = dftValue;
    else
    {
      value = value.trim();
      // Unlike the one-argument form, a blank value falls back to the default instead of failing.
      if (!value.isEmpty())
      {
        try
        {
          number = Integer.decode(value);
        } catch (Throwable ex)
        {
          throw new XRuntimeException("welvatec.properties.CouldNotParseIntegerProperty", name, value);
        }
      } else
        number = dftValue;
    }
    return (number);
  }


  /**
   * Function to get a property value as a size.  A size
   * is a memory length represented by a normal integer with
   * a size suffix. An exception is thrown
   * if the property value can't be converted to an integer.
   * This function throws an exception if the property value
   * is not available.
   * @param name property name.
   * @return size retrieved.
   */
  @Override
  public final int getSize(String name)
  {
    String value = getString(name);
    validateValue(name, value);
    int number;
    try
    {
      // Suffix parsing is left to XConvert; any failure it raises is reported as a size parse
      // error for this property.
      number = XConvert.postfixToSize(value);
    } catch (Throwable ex)
    {
      throw new XRuntimeException("welvatec.properties.CouldNotParseSizeProperty", name, value);
    }
    return number;
  }


  /**
   * Function to get a property value as a count.  A count
   * is a normal integer with a multiplier suffix.  An exception
   * is thrown if the property value can't be converted
   * to an integer.  This function throws an exception if
   * the property value is not available.
   * @param name property name.
   * @return count retrieved.
   */
  @Override
  public final int getCount(String name)
  {
    String value = getString(name);
    validateValue(name, value);
    int number;
    try
    {
      number = XConvert.postfixToCount(value);
    } catch (Throwable ex)
    {
      throw new XRuntimeException("welvatec.properties.CouldNotParseCountProperty", name, value);
    }
    return number;
  }


  /**
   * Function to get a property value as a long.  Accepts
   * hex and octal prefixes.  An exception is
   * thrown if the property value can't be converted to a long.
   * If no property value is available the default value you pass
   * to this function will be returned.
   * @param name property name.
   * @param dftValue default if property not set.
   * @return long value or default value.
   */
  @Override
  public final long getLong(String name, long dftValue)
  {
    String value = getString(name);
    long number;
    if (value == null)
      number = dftValue;
    else
    {
      // Unlike getInteger, the value is not trimmed and a blank value is not treated as missing,
      // so " 5" or "" both throw here.
      try
      {
        number = Long.decode(value);
      } catch (Throwable ex)
      {
        throw new XRuntimeException("welvatec.properties.CouldNotParseLongProperty", name, value);
      }
    }
    return (number);
  }


  /**
   * Function to get a property value as a long.  Accepts
   * hex and octal prefixes.  An exception is
   * thrown if the property value can't be converted to
   * a long. This function throws an exception if the
   * property value is not available.
   * @param name property name.
   * @return long value.
   */
  @Override
  public final long getLong(String name)
  {
    String value = getString(name);
    validateValue(name, value);
    long number;
    try
    {
      number = Long.decode(value);
    } catch (Throwable ex)
    {
      throw new XRuntimeException("welvatec.properties.CouldNotParseLongProperty", name, value);
    }
    return (number);
  }


  /**
   * Function to get a property value as a millisecond time.
   * A milliseconds is a long time value with a time unit
   * suffix.  An exception is
   * thrown if the property value can't be converted
   * to a long. If no property value is available the
   * default value you pass to this function will be returned.
   * @param name property name.
   * @param dftValue default if property not set.
   * @return milliseconds retrieved or default if not set.
   */
  @Override
  public final long getMilliseconds(String name, long dftValue)
  {
    String value = getString(name);
    long number;
    if (value == null)
      number = dftValue;
    else
    {
      try
      {
        // Only null selects the default; an empty or unparsable string throws.
        number = XConvert.postfixToMilliseconds(value);
      } catch (Throwable ex)
      {
        throw new XRuntimeException("welvatec.properties.CouldNotParseMillisecondsProperty", name, value);
      }
    }
    return (number);
  }


  /**
   * Function to get a property value as a millisecond time.
   * A milliseconds is a long time value with a time unit
   * suffix.  An exception is
   * thrown if the property value can't be converted
   * to a long. This function throws an exception if the
   * property value is not available.
   * @param name property name.
   * @return milliseconds value.
   */
  @Override
  public final long getMilliseconds(String name)
  {
    String value = getString(name);
    validateValue(name, value);
    long number;
    try
    {
      number = XConvert.postfixToMilliseconds(value);
    } catch (Throwable ex)
    {
      throw new XRuntimeException("welvatec.properties.CouldNotParseMillisecondsProperty", name, value);
    }
    return number;
  }


  /**
   * Function to get a property value as a length.
   * A length is a long length value with a size
   * suffix.  An exception is thrown if the property
   * value can't be converted to a long. This function
   * throws an exception if the property value is not available.
   * @param name property name.
   * @return retrieved length.
   */
  @Override
  public final long getLength(String name)
  {
    String value = getString(name);
    validateValue(name, value);
    long number;
    try
    {
      number = XConvert.postfixToLength(value);
    } catch (Throwable ex)
    {
      throw new XRuntimeException("welvatec.properties.CouldNotParseLengthProperty", name, value);
    }
    return (number);
  }


  /**
   * Function to get a property value as boolean.  Any value
   * other than "true" (ignoring case) is false.  If the property
   * isn't available the default value you pass to this function
   * will be returned.
   * @param name property name.
   * @param dftValue default value.
   * @return true or false.
   */
  @Override
  public final boolean getBoolean(String name, boolean dftValue)
  {
    String value = getString(name);
    boolean bool;
    if (value == null)
      bool = dftValue;
    else
    {
      // Boolean.valueOf is true only for "true" ignoring case; "yes", "1" or "" give false without
      // error.
      bool = Boolean.valueOf(value);
    }
    return (bool);
  }


  /**
   * Function to get a property value as boolean.  Any value
   * other than "true" (ignoring case) is false.  This function
   * throws an exception if the property value is not available.
   * @param name property name.
   * @return true or false.
   */
  @Override
  public final boolean getBoolean(String name)
  {
    String value = getString(name);
    validateValue(name, value);
    boolean bool = Boolean.valueOf(value);
    return bool;
  }


  /**
   * Function to get a property value as a float.  An exception
   * is thrown if the property value can't be converted
   * to a float. This function throws an exception if the
   * property value is not available.
   * @param name property name.
   * @return float property value.
   */
  @Override
  public final float getFloat(String name)
  {
    String value = getString(name);
    validateValue(name, value);
    // Float.valueOf failures escape as NumberFormatException and are not wrapped like the integer
    // parsers.
    float f = Float.valueOf(value);
    return f;
  }


  /**
   * Function to get a property value as a double. An exception
   * is thrown if the property value can't be converted
   * to a double.  This function throws an exception if the
   * property value is not available.
   * @param name property name.
   * @return double property value.
   */
  @Override
  public final double getDouble(String name)
  {
    String value = getString(name);
    validateValue(name, value);
    double d = Double.valueOf(value);
    return d;
  }


  /**
   * Function to get a property value as a file name.
   * <p>
   * The property value is converted into a file name by replacing
   * any "/" characters with the system specific file path separator
   * (in java, File.separator) and removing any trailing file path
   * separators.  If the property is missing or empty then null
   * is returned.
   * @param name
   * @param create creates the directory if it doesn't exist.
   * @return file name.
   */
  @Override
  public final File getFile(String name, boolean create)
  {
    File path = null;
    String stringPath = getString(name);
    // Missing and empty values both return null, so create has no effect on them.
    if (stringPath == null || stringPath.isEmpty())
      return null;
    // Forward slashes become the platform separator before trailing separators are stripped, so
    // "a/b/" on Windows becomes "a\b".
    stringPath = stringPath.replace('/', File.separatorChar);
    // The isEmpty check stops the loop on an all-separator value such as "///", which shrinks to
    // "" and yields new File("").
    while (!stringPath.isEmpty() &&
      stringPath.charAt(stringPath.length() - 1) == File.separatorChar)
    {
      stringPath = stringPath.substring(0, stringPath.length() - 1);
    }
    path = new File(stringPath);
    // The File is built first; directories are made only on request and the result of mkdirs is
    // not checked here.
    if (create)
      XFile.mkdirs(path);
    return path;
  }


  /**
   * Get strings from a property.  This function insures that
   * a delimited string is broken into sub-strings so that a
   * list of strings can be returned.
   * @param name - property name.
   * @param separator - typically comma or space
   * @return property value
   */
  @Override
  public final List<String> getStrings(String name, String separator)
  {
    List<String> values;
    values = new LinkedList<String>();
    String value = getString(name);
    validateValue(name, value);
    // Delimiters are returned as tokens and then dropped. That only works when separator is a
    // single character, because each delimiter token is one character long. For "a,,b" with ","
    // the result is [a, b], with no empty entry.
    StringTokenizer tokens = new StringTokenizer(value, separator, true);
    while (tokens.hasMoreTokens())
    {
      String token = tokens.nextToken();
      if (!token.equals(separator))
        values.add(token);
    }
    return values;
  }
  
  
  @Override
  public final Map<String,String> getMapToString ( final String name )
  {
    return ( getMapToStringDelimited(name, ",") );
  }


  /**
   * Handles using properties to implement a map of key to value.
   * A map is commonly represented as a set of key value pairs separated
   * by a delimited token (a comma is suggested but you can use
   * any token you like.)
   * <p>
   * For example the string "apple=red,pear=green,plum=purple"
   * would be converted into a java Map which associated
   * "apple" to "red", "pear" to "green", and "plum" to "purple".
   * <p>
   * If a key is included in the property value but no value
   * is provided as shown below
   * <p>
   * "apple,pear=green,plum"
   * <p>
   * Then a blank string value is assumed meaning the map would
   * associate "apple" to "", "pear" to "green", and "plum" to "".
   * @param name - property name
   * @param mapDelimiter - token you will be splitting up the map
   * members with
   * @return the retrieved map.
   */
  @Override
  public final Map<String,String> getMapToStringDelimited ( final String name,
    final String mapDelimiter )
  {
    Map<String,String> map;
    map = new HashMap<String,String>();
    final String value = getString(name);
    if ( value != null )
    {
      // Every character in mapDelimiter is a delimiter, and runs of delimiters yield no empty
      // keys.
      final StringTokenizer tokens = new StringTokenizer(value, mapDelimiter);
      while (tokens.hasMoreTokens())
      {
        final String token = tokens.nextToken();
        // The split is on the first '=' only, so "k=a=b" maps k to "a=b". A later duplicate key
        // overwrites the earlier one.
        final int index = token.indexOf('=');
        if ( index < 0 )
          map.put ( token, "" );
        else
        {
          final String key = token.substring(0, index);
          final String val = token.substring(index + 1);
          map.put ( key, val );
        }
      }
    }
    return ( map );
  }


  /**
   * Same parsing as getMapToStringDelimited, but entries keep property order and duplicate keys
   * are all kept. A missing property gives an empty list.
   */
  @Override
  public final List<Map.Entry<String,String> > getMapToNameValueList ( final String name, final String mapDelimiter )
  {
    List<Map.Entry<String,String> > map;
    map = new LinkedList<Map.Entry<String,String> >();
    final String value = getString(name);
    if ( value != null )
    {
      final StringTokenizer tokens = new StringTokenizer(value, mapDelimiter);
      while (tokens.hasMoreTokens())
      {
        final String token = tokens.nextToken();
        final int index = token.indexOf('=');
        if ( index < 0 )
          map.add ( new XGenericMapEntry(token,"") );
        else
        {
          final String key = token.substring(0, index);
          final String val = token.substring(index + 1);
          map.add ( new XGenericMapEntry(key,val) );
        }
      }
    }
    return ( map );
  }


  /**
   * Gets a map of strings to lists of strings.  This function uses a semicolon
   * to separate key/value pairs (i.e. keyname=value1,value2,value3;keyname2=...).
   * @param name property name
   * @return a map of strings to lists.
   */
  @Override
  public final Map<String,List<String>> getMapToListOfStrings ( final String name )
  {
    Map<String,List<String>> map = new HashMap<String,List<String>>();
    final String value = getString(name);
    if ( value != null )
    {
      // Pairs are split on ';', and each value list is split on ','. Empty items are skipped, so
      // "k=" maps k to an empty list.
      final StringTokenizer tokens = new StringTokenizer(value, ";");
      while (tokens.hasMoreTokens())
      {
        final String token = tokens.nextToken();
        final int index = token.indexOf('=');
        if ( index < 0 )
          map.put ( token, new LinkedList<String>() );
        else
        {
          List<String> list = new LinkedList<String>();
          final String values = token.substring(index+1);
          final StringTokenizer values2 = new StringTokenizer(values, ",");
          while (values2.hasMoreTokens())
            list.add ( values2.nextToken() );
          final String key = token.substring(0, index);
          map.put ( key, list );
        }
      }
    }
    return ( map );
  }


  /**
   * Gets a property as a java enumeration.  The enumeration
   * instance's name is assumed to match the value of the
   * property.  If the property is not found then null is
   * returned.
   * <p>
   * Example:
   * <p>
   * <pre>
   * DistanceUnit units = getEnum("my.units", DistanceUnit.class);
   * </pre>
   * @param <T> enum type
   * @param name
   * @param aEnumClass
   * @return the enum constant or null
   */
  @Override
  public <T extends Enum<T>> T getEnum(final String name, final Class<T> aEnumClass)
  {
    return ( getEnum ( name, aEnumClass, null, false ) );
  }
  

  /**
   * Gets a property as a java enumeration.  The enumeration
   * instance's name is assumed to match the value of the
   * property.  If the property is not found then the constant
   * named by the default value you pass to this function is returned.
   * <p>
   * Example:
   * <p>
   * <pre>
   * DistanceUnit units = getEnum("my.units", DistanceUnit.class, "KILOMETERS");
   * </pre>
   * @param <T> enum type
   * @param name
   * @param aEnumClass
   * @param aDft
   * @return the enum constant or null
   */
  @Override
  public <T extends Enum<T>> T getEnum(final String name, final Class<T> aEnumClass,
    final String aDft)
  {
    return ( getEnum ( name, aEnumClass, aDft, false ) );
  }
  
  
  /**
   * Gets a property as a java enumeration.  The enumeration
   * instance's name is assumed to match the value of the
   * property.  If the property is not found then null is
   * returned.
   * <p>
   * Example:
   * <p>
   * <pre>
   * DistanceUnit units = getEnum("my.units", DistanceUnit.class, true);
   * </pre>
   * @param <T> enum type
   * @param name
   * @param aEnumClass
   * @param ignoreCase
   * @return the enum constant or null
   */
  @Override
  public <T extends Enum<T>> T getEnum(final String name, final Class<T> aEnumClass,
    final boolean ignoreCase)
  {
    return ( getEnum ( name, aEnumClass, null, ignoreCase ));
  }
  

  /**
   * Gets a property as a java enumeration.  The enumeration
   * instance's name is assumed to match the value of the
   * property.  If the property is not found then the constant
   * named by the default value you pass to this function is returned.
   * <p>
   * Example:
   * <p>
   * <pre>
   * DistanceUnit units = getEnum("my.units", DistanceUnit.class, "KILOMETERS", true);
   * </pre>
   * @param <T> enum type
   * @param name
   * @param aEnumClass
   * @param aDft
   * @param ignoreCase - if true entry value is uppercased before search
   * @return the enum constant or null
   */
  @Override
  public <T extends Enum<T>> T getEnum(final String name, final Class<T> aEnumClass,
    final String aDft, final boolean ignoreCase)
  {
    // The default goes through the same uppercasing and lookup as a stored value. A value naming
    // no constant makes Enum.valueOf throw IllegalArgumentException.
    String value = getString(name, aDft);
    if ( ignoreCase && value != null )
      value = value.toUpperCase(Locale.ENGLISH);
    T alg = ( value == null ? null : Enum.valueOf(aEnumClass, value));
    return ( alg );
  }
  
  
  /**
   * Makes sure that the given value is not null.
   * @param name property name.
   * @param value property value.
   * @throws XRuntimeException value is null.
   */
  private static void validateValue(String name, String value)
  {
    // Shared by the throwing accessors so that a missing property gives one consistent error
    // naming it.
    if (value == null)
    {
      throw new XRuntimeException("welvatec.properties.Property0NotFound", name);
    }
  }

}
