/*
 * Two values, ACTIVE or OBSOLETE, carried in the State field of XArtifactInfo.
 */
package welvatec.common.modules.artifact.enums;

public enum XArtifactState {
    
    ACTIVE,
    OBSOLETE
    
}
