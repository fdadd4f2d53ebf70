package welvatec.common.modules.social.v1.enums.socialobjects;

/** 
 * represents role at socialobject level
 */
public enum XV1SocialObjectRole {
    /**
     * Same constants in the same order as the collection and conversation roles.
     */
    NONE,
    DISCOVERER,
    VIEWER,
    CONTRIBUTOR,
    HOST,
    MANAGER,
    BYPASS
}
