package welvatec.common.modules.star.infos;

import welvatec.core.info.XDTO;

/**
 * Contains information about a star.
 * Similar to {@link XStarInfo} but has more detailed information
 * about the object that was starred.
 */
public class XStarInfoEx extends XDTO {
    /**
     * Information about the object that was starred
     */
    public XDTO StarInfo;
}
