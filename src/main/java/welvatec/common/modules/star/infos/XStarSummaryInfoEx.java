package welvatec.common.modules.star.infos;

import java.util.List;

import welvatec.common.modules.conversation.infos.XConversationGetInfo;
import welvatec.core.api.annotations.XAPIList;
import welvatec.core.info.XDTO;

/**
 * Contains detailed information about the stars of the current user.
 * Similar to {@link XStarSummaryInfo} but has more detailed
 * information in the list of stars and the list of conversations.
 *
 */
public class XStarSummaryInfoEx extends XDTO {

    /**
     * Information about the star.
     */
    public @XAPIList(XStarInfoEx.class) List<XStarInfoEx> StarInfos;

    /**
     * Information about the conversations.
     */
    public @XAPIList(XConversationGetInfo.class) List<XConversationGetInfo> ConversationGetInfos;

    /**
     * <code>true</code> if this is the end of all the data, <code>false</code> if there is more data
     * that needs to be downloaded
     */
    public boolean EndOfData;

}
