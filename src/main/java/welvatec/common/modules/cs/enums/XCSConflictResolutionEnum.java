/*
 * Conflict choices passed to copyFileFromCS: FAIL, VERSION or RENAME.
 */
package welvatec.common.modules.cs.enums;

public enum XCSConflictResolutionEnum {
    FAIL,
    VERSION,
    RENAME
}
