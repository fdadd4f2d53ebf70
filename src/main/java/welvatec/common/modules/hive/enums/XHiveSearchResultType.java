/*
 * Lists the kinds of item a hive search can return.
 */
package welvatec.common.modules.hive.enums;

public enum XHiveSearchResultType {
  CONVERSATION, DOCUMENT, MESSAGE, GROUP, USER, ONEONONE, WALL, GROUP_WALL, HASH_TAG
}
