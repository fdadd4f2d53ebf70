/*
 * Adds no fields, so a file carries the root folder ID and breadcrumbs of XFolderableInfo.
 */
package welvatec.common.modules.document.infos;

public class XFileInfo extends XFolderableInfo
{
}
