package welvatec.common.modules.folder.infos;

import welvatec.core.id.XObjectID;

/**
 * Unlike most infos here, this class does not extend XDTO. Any field left null falls back to the
 * server default.
 */
public class XFolderCreateInfo
{
    /**
     * The ID of the parent folder. Optional. If not defined the system default will be used.
     */
    public XObjectID ParentID;
    /**
     * The name of the folder.
     */
    public String Name;
    /**
     * The chat message that will be used in the creation of the folder.
     * If not defined the system default message will be generated.
     */
    public String ChatText;
}
