/*
 * Sort keys held in SortField by both XUserFilterInfo and XUserTypeFilterInfo.
 */
package welvatec.common.modules.user.enums;

public enum XUserSortField {
  USER_NAME,
  USER_CREATED_DATE
}
