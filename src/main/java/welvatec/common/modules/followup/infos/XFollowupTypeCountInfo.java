package welvatec.common.modules.followup.infos;

import welvatec.common.modules.followup.enums.XFollowupType;
import welvatec.core.info.XDTO;

/**
 * One row per followup type. Count is the number of followups of that type that match the filter.
 */
public class XFollowupTypeCountInfo extends XDTO
{
    /**
     * The followup type of the aggregated value
     */
    public XFollowupType Type;

    /**
     * The count of the type
     */
    public int Count;
}
