/*
 * The adapter kinds a CS server can use: COPY or LINK.
 */
package welvatec.common.modules.cs.enums;

public enum XCSAdapterType {
    COPY,
    LINK
}
