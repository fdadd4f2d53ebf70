/*
 * Names the three sort keys that XTrackTrackablesFilterInfo.SortField can hold.
 */
package welvatec.common.modules.track.enums;

public enum XTrackTrackablesSortField {
  TRACKABLE_NAME,
  TRACKABLE_TYPE,
  TRACKABLE_CREATED_DATE
}
