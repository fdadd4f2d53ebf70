/*
 * Pairs a chat with its followup record, as the followup queries return them.
 */
package welvatec.common.modules.followup.infos;

import welvatec.common.modules.chat.infos.XChatInfo;
import welvatec.core.info.XDTO;

public class XFollowupChatInfo extends XDTO
{
    public XChatInfo ChatInfo;
    public XFollowupInfo FollowupInfo;
}
