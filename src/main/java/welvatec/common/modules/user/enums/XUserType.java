/*
 * User categories for XUserTypeFilterInfo, which takes one as UserType and a list as
 * ExcludeUserTypes.
 */
package welvatec.common.modules.user.enums;

public enum XUserType {
  ADMIN,
  TENANT,
  ADMIN_OR_TENANT,
  APPAUTHOR,
  OUTSIDER,
  HIDDEN,

  @Deprecated
  INTEGRATION,

  ALL
}
