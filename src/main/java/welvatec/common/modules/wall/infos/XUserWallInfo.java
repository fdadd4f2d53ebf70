/*
 * User variant of XWallInfo with no added fields; only its type sets it apart.
 */
package welvatec.common.modules.wall.infos;

public class XUserWallInfo extends XWallInfo {

}
