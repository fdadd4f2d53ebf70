package welvatec.common.modules.social.v1.enums.collections;

/** 
 * represents role at collection level
 */
public enum XV1CollectionRole {
    /**
     * Constants run from no access up to BYPASS, so reordering them changes each ordinal.
     */
    NONE,
    DISCOVERER,
    VIEWER,
    CONTRIBUTOR,
    HOST,
    MANAGER,
    BYPASS
}
