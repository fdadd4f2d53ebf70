/*
 * Type of a settings field, covering the deprecated Password and isBoolean flags.
 */
package welvatec.common.modules.cs.enums;

public enum XCSFieldDatatype {
    PASSWORD, STRING, BOOLEAN
}
