/*
 * Extra data passed to XFollowupModule.Client.followupsOpened, carrying the opened followup's
 * type.
 */
package welvatec.common.modules.followup.infos;

import welvatec.common.modules.followup.enums.XFollowupType;
import welvatec.core.info.XDTO;

public class XFollowupOpenedInfo extends XDTO
{
    /**
     * The followup type
     */
    public XFollowupType Type;
}
