package welvatec.core.properties;

import java.io.File;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import welvatec.core.password.XPassword;

/**
 * This interface defines an object properties facility
 * that manages string key-value pairs.
 */
public interface XBaseProperties
{

  /**
   * Function to get a property value as a string.
   * @param name name of the property value you want (such as java.io.tmpdir.)
   * @return property value or null if not available
   */
  String getString(String name);

  /**
   * Function to get a property value as a password.
   * @param name name of the property value you want (such as mypassword.)
   * @return password property value
   */
  XPassword getPassword(String name);

  /**
   * Function to get a property value as a string. If the property
   * value is not available the default value you pass to this
   * function will be returned.
   * @param name name of the property value you want (such as java.io.tmpdir.)
   * @param dftValue the value you'd like to use if the property value is
   * not available.
   * @return retrieved value or your default value
   */
  String getString(String name, String dftValue);

  /**
   * Function to get a property value as an integer.  Accepts
   * hex and octal prefixes. An exception is thrown
   * if the property value can't be converted to an integer.
   * This function throws an exception if the property value is
   * not available.
   * @param name name of the property value you want (such as my.number.)
   * @return number property value
   */
  int getInteger(String name);

  /**
   * Function to get a property value as an integer.  Accepts
   * hex and octal prefixes. An exception is thrown
   * if the property value can't be converted to an integer.
   * If the property is not available the default value you pass
   * to this function will be returned.
   * @param name name of the property value you want (such as my.number.)
   * @param dftValue the value you'd like to use if the property value is 
   * not available.
   * @return property value or default
   */
  int getInteger(String name, int dftValue);

  /**
   * Function to get a property value as a size.  A size
   * is a memory length represented by a normal integer with
   * a size suffix.  Packet sizes and buffer lengths
   * are examples of values you might want to manage via a
   * size. An exception is thrown if the
   * property value can't be converted to an integer.
   * This function throws an exception if the property value is
   * not available.
   * @param name name of the property value you want (such as small.limit.)
   * @return size property value
   */
  int getSize(String name);

  /**
   * Function to get a property value as a count.  A count
   * is a normal integer with a multiplier suffix.  An exception
   * is thrown if the property value can't be converted
   * to an integer.  This function throws an exception if
   * the property value is not available.
   * @param name name of the property value you want (such as your.count.)
   * @return count property value
   */
  int getCount(String name);

  /**
   * Function to get a property value as a long.  Accepts
   * hex and octal prefixes.  An exception is
   * thrown if the property value can't be converted to a long.
   * If no property value is available the default value you pass
   * to this function will be returned.
   * @param name name of the property value you want
   * @param dftValue the value you'd like to use if the property value is 
   * not available.
   * @return long property value or default
   */
  long getLong(String name, long dftValue);

  /**
   * Function to get a property value as a long.  Accepts
   * hex and octal prefixes.  An exception is
   * thrown if the property value can't be converted to
   * a long. This function throws an exception if the
   * property value is not available.
   * @param name name of the property value you want (such as my.long.number.)
   * @return long property value
   */
  long getLong(String name);

  /**
   * Function to get a property value as a millisecond time.
   * A milliseconds is a long time value with a time unit
   * suffix.  An exception is
   * thrown if the property value can't be converted
   * to a long. If no property value is available the
   * default value you pass to this function will be returned.
   * @param name name of the property value you want
   * @param dftValue the value you'd like to use if the property value is 
   * not available.
   * @return milliseconds property value or default
   */
  long getMilliseconds(String name, long dftValue);

  /**
   * Function to get a property value as a millisecond time.
   * A milliseconds is a long time value with a time unit
   * suffix.  An exception is
   * thrown if the property value can't be converted
   * to a long. This function throws an exception if the
   * property value is not available.
   * @param name name of the property value you want (such as my.millisecond.time.)
   * @return milliseconds property value
   */
  long getMilliseconds(String name);

  /**
   * Function to get a property value as a length.  A length
   * is a long length value with a size suffix.  An exception
   * is thrown if the property value can't be converted to
   * a long. This function throws an exception if the
   * property value is not available.
   * @param name name of the property value you want (such as my.length.value.)
   * @return length property value
   */
  long getLength(String name);

  /**
   * Function to get a property value as boolean.  Any value
   * other than "true" (ignoring case) is false.
   * If the property isn't available the default value you pass
   * to this function will be returned.
   * @param name name of the property value you want
   * @param dftValue the value you'd like to use if the property value is 
   * not available.
   * @return boolean property value or default
   */
  boolean getBoolean(String name, boolean dftValue);

  /**
   * Function to get a property value as boolean.  Any value
   * other than "true" (ignoring case) is false.
   * This function throws an exception if the property value
   * is not available.
   * @param name name of the property value you want (such as my.boolean.value.)
   * @return boolean property value
   */
  boolean getBoolean(String name);

  /**
   * Function to get a property value as a float.  An exception
   * is thrown if the property value can't be converted
   * to a float. This function throws an exception if the
   * property value is not available.
   * @param name name of the property value you want (such as my.float.value.)
   * @return float property value
   */
  float getFloat(String name);

  /**
   * Function to get a property value as a double. An exception
   * is thrown if the property value can't be converted
   * to a double. This function throws an exception if the
   * property value is not available.
   * @param name name of the property value you want (such as my.double.value.)
   * @return double property value
   */
  double getDouble(String name);

  /**
   * Function to get a property value as a file name.
   * <p>
   * The property value is converted into a file name by replacing
   * any "/" characters with the system specific file path separator
   * (in java, File.separator) and removing any trailing file path
   * separators.  If the property is missing or empty then null
   * is returned.
   * @param name name of the property value you want (such as my.file.directory.)
   * @param create true iff the directory should be created immediately
   * @return the file name as a file()
   */
  File getFile(String name, boolean create);

  /**
   * Get strings from a property.  This function insures that
   * a delimited string is broken into sub-strings so that a
   * list of strings can be returned.
   * @param name name of the property value you want (such as my.string.values.)
   * @param separator - typically comma or space
   * @return property value
   */
  List<String> getStrings(String name, String separator);

  /**
   * See getMapToStringDelimited().  The only difference
   * is this function defaults the delimiter to a comma.
   * @param name - the property value you want.
   * @return the retrieved map.
   */
  Map<String,String> getMapToString ( String name );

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
   * @param name - the property value you want.
   * @param mapDelimiter - token you will be splitting up the map
   * members with
   * @return the retrieved map.
   */
  Map<String,String> getMapToStringDelimited ( String name,
    String mapDelimiter );

  /**
   * Just like getMapToStringDelimited but returns an ordered list of
   * map entries instead.
   * @param name - the property value you want.
   * @param mapDelimiter - token you will be splitting up the map
   * members with
   * @return the retrieved entries.
   */
  List<Map.Entry<String, String>> getMapToNameValueList ( String name, String mapDelimiter );

  /**
   * Gets a map of strings to lists of strings.  This function uses a semicolon
   * to separate key/value pairs (i.e. keyname=value1,value2,value3;keyname2=...).
   * @param name property name
   * @return a map of strings to lists.
   */
  Map<String,List<String>> getMapToListOfStrings ( String name );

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
   * @param name - name of the property.
   * @param enumClass - class of the enum in question.
   * @return the enum constant or null
   */
  <T extends Enum<T>> T getEnum(String name, Class<T> enumClass);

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
   * @param name - name of the property.
   * @param enumClass - class of the enum in question.
   * @param dftValue - default value.
   * @return the enum constant or null
   */
  <T extends Enum<T>> T getEnum(String name, Class<T> enumClass, String dftValue);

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
   * @param name - name of the property.
   * @param enumClass - class of the enum in question.
   * @param ignoreCase - if true entry value is uppercased before search
   * @return the enum constant or null
   */
  <T extends Enum<T>> T getEnum(String name, Class<T> enumClass, boolean ignoreCase);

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
   * @param name - name of the property.
   * @param enumClass - class of the enum in question.
   * @param defaultValue - default value.
   * @param ignoreCase - if true entry value is uppercased before search
   * @return the enum constant or null
   */
  <T extends Enum<T>> T getEnum(String name, Class<T> enumClass, String defaultValue, boolean ignoreCase);

  /**
   * Gets a list of the names of properties that start
   * with the given prefix.
   * @param prefix
   * @return list of names
   */
  Collection<String> getNames ( String prefix );

  /**
   * Gets the names of all of the properties.
   * @return list of names
   */
  List<String> getNames ();

  /**
   * Sets a string property with the given name and
   * value in a more persistent location.  For apps
   * it might change apps own configuration file.
   * @param name - name of the property.
   * @param value - value of the property.
   */
  void setString(String name, String value);

  /**
   * Sets a password property with the given name and
   * value in a more persistent location.  For apps
   * it might change apps own configuration file.
   * @param name - name of the property.
   * @param value - value of the property.
   */
  void setPassword(String name, XPassword value);

}
