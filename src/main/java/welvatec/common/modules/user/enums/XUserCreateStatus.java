/*
 * Per-entry outcome of createUsers, carried in XUserCreateStatusInfo.Status.
 */
package welvatec.common.modules.user.enums;

public enum XUserCreateStatus {
  ALREADY_EXISTS,
  ALREADY_EXISTS_DISABLED,
  CREATED,
  FAILED
}
