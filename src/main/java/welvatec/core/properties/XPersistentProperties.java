package welvatec.core.properties;

import java.util.Collection;

import welvatec.core.password.XPassword;

/**
 * Persistent properties layered over a caller-supplied callback. Reads fall back to the regular
 * properties for anything the callback lacks, so a name can resolve here even when the callback
 * never stored it.
 */
public interface XPersistentProperties extends XBaseProperties
{

  /**
   * Class used to implement a properties callback.
   * Provided so users can manipulate properties within their
   * own app specific functions.
   */
  public static interface CB
  {

    /**
     * Gets the given property.
     * @param name property to get
     * @return property value or null if not available
     */
    String getString(String name);

    /**
     * Gets the given password property.
     * @param name password property to get
     * @return property value or null if not available
     */
    XPassword getPassword(String name);

    /**
     * Gets a list of the property names.
     * @return list of names.
     */
    Collection<String> getNames ();

    /**
     * Get list of properties that start with a prefix.
     * @param prefix
     * @return list of names that start with the given prefix.
     */
    Collection<String> getNames(String prefix);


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

  /**
   * Tells persistent properties where to get/set property values.
   * Until a callback is set, property access throws an exception.
   * @param cb implements the call backs to manipulate the given properties.
   */
  void setCB(CB cb);

}
