/*
 * Five lock flags; XArtifactInfo holds any combination of them in its LockStatus EnumSet.
 */
package welvatec.common.modules.artifact.enums;

public enum XArtifactLockStatus {
    
    NO_DELETE,
    NO_EDIT,
    NO_REVISION,
    IS_FROZEN,
    IS_RECORD

}
