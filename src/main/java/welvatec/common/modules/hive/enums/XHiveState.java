/*
 * The two hive states; isOpen and isClosed test enum identity.
 */
package welvatec.common.modules.hive.enums;

public enum XHiveState {
  OPEN, CLOSED;

  public boolean isOpen() {
    return this == OPEN;
  }

  public boolean isClosed() {
    return this == CLOSED;
  }
}
