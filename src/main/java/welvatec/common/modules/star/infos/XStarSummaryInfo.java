package welvatec.common.modules.star.infos;

import java.util.List;

import welvatec.common.modules.conversation.infos.XConversationInfo;
import welvatec.core.api.annotations.XAPIList;
import welvatec.core.info.XDTO;

/**
 * Contains detailed information about the stars of the current user.
 *
 */
public class XStarSummaryInfo extends XDTO {

    /**
     * Information about the star.
     */
    public @XAPIList(XStarInfo.class) List<XStarInfo> StarInfos;

    /**
     * Information about the conversations.
     */
    public @XAPIList(XConversationInfo.class) List<XConversationInfo> ConversationInfos;

    /**
     * <code>true</code> if this is the end of all the data, <code>false</code> if there is more data
     * that needs to be downloaded
     */
    public boolean EndOfData;

}
