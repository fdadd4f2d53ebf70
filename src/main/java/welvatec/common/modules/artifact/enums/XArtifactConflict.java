/*
 * Enumerates three conflict options, FAIL, VERSION and RENAME, with no behavior attached to them.
 */
package welvatec.common.modules.artifact.enums;

public enum XArtifactConflict {
    
    FAIL,
    VERSION,
    RENAME

}
