package welvatec.common.modules.tag.infos;

import welvatec.common.modules.object.infos.XObjectInfo;

/**
 * Tagable object info that adds the count of likes to XObjectInfo.
 */
public class XTagableInfo extends XObjectInfo {
    /**
     * Number of likes on the object
     */
    public int NLikes;
}
