/*
 * Holds one key and one replaceable value as a Map.Entry. setValue swaps in the new value and
 * returns the old one. equals and hashCode both combine key and value, so entries that compare
 * equal also hash alike.
 */
package welvatec.core.utils;

import java.util.Map;

/** A generic map entry, a reduced, less memory intensive map entry
    holding a key and a value.
*/

public class XGenericMapEntry<K,V> implements Map.Entry<K, V>
{
  /* ========================================================================================= *
   * Instance variables.
   * ========================================================================================= */

  private      K   fKey;
  private      V   fValue;

  /* ========================================================================================= *
   * Constructors.
   * ========================================================================================= */

  public XGenericMapEntry(K key, V value) {
    fKey   = key;
    fValue = value;
  }

  /* ========================================================================================= *
   * Implemented methods.
   * ========================================================================================= */

  public K getKey() {
    return fKey;
  }

  public V getValue() {
    return fValue;
  }

  public V setValue(V value) {
    // The old value is kept before it is overwritten so the caller gets it back; for example, an
    // entry holding ("k", 1) returns 1 from setValue(2) and then holds 2.
    V retval = fValue;
    fValue   = value;
    return retval;
  }

  public boolean equals(Object obj) {
    // Only another XGenericMapEntry can compare equal; any other object, including null, gives
    // false.
    if(!(obj instanceof XGenericMapEntry)) {
        return false;
    }
    XGenericMapEntry e = (XGenericMapEntry)obj;
    return ( (fKey==null ? e.getKey()==null : fKey.equals(e.getKey())) &&
             (fValue==null ? e.getValue()==null : fValue.equals(e.getValue())) );
  }

  public int hashCode() {
        // XORs the key and value hashes, with null counting as 0, so an entry with a null key and
        // a null value hashes to 0.
        return (fKey==null ? 0 : fKey.hashCode()) ^
               (fValue==null ? 0 : fValue.hashCode());
    }
}
