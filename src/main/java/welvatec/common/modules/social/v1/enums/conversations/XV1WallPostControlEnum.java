package welvatec.common.modules.social.v1.enums.conversations;

/** wall post control enum */
public enum XV1WallPostControlEnum {
    /**
     * Constants for how much of a wall is open to posting, from anyone to the owner only.
     */
    ANYONE_CAN_POST,
    OWNER_TOP_LEVEL,
    OWNER_ONLY_POSTS
}
