/*
 * Reply data for XFollowupModule.Server.closeFollowupForUsersWithReply: the chat text, an external
 * ID and the referenced object IDs.
 */
package welvatec.common.modules.followup.infos;

import java.util.List;

import welvatec.common.modules.object.infos.XObjectInfo;
import welvatec.core.api.annotations.XAPIList;
import welvatec.core.id.XObjectID;

public class XFollowupReplyCreateInfo extends XObjectInfo
{
    public String ChatText;

    public String ExternalID;

    public @XAPIList(XObjectID.class) List<XObjectID> ReferenceIDs;
}
