package welvatec.common.modules.star.infos;

import welvatec.common.modules.tag.infos.XTagableInfo;
import welvatec.core.info.XDTO;

/**
 * Contains information about a star
 * 
 */
public class XStarInfo extends XDTO {
    /**
     * Information about the object that was starred
     */
    public XTagableInfo StarInfo;
}
