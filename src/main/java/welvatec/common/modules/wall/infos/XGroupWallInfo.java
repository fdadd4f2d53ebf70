/*
 * Group variant of XWallInfo that adds no fields; only its type differs.
 */
package welvatec.common.modules.wall.infos;

public class XGroupWallInfo extends XWallInfo {

}
