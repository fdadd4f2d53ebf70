/*
 * Three settings for who may post on a wall, applied through setWallPostingControl.
 */
package welvatec.common.modules.wall.enums;

public enum XWallPostingControlEnum {
	ANYONE_CAN_POST,
	OWNER_TOP_LEVEL,
	OWNER_ONLY_POSTS
}
