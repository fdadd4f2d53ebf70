/*
 * Folder-tree item that points at another document through its TargetInfo.
 */
package welvatec.common.modules.document.infos;

public class XShortcutInfo extends XFolderableInfo
{
    // Properties

    public XDocumentInfo TargetInfo;
}
