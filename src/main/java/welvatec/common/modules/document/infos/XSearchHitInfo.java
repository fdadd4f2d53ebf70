/*
 * One search hit: an integer score, a text snippet and the hit object, plus conversation details
 * such as the chat result count, track infos, conversation name, and starred and liked flags.
 */
package welvatec.common.modules.document.infos;

import java.util.List;

import welvatec.common.modules.conversation.infos.XConversationTrackInfo;
import welvatec.common.modules.object.infos.XObjectInfo;
import welvatec.core.api.annotations.XAPIList;
import welvatec.core.info.XDTO;

/**
 * Declared final, so no other info class can extend it.
 */
public final class XSearchHitInfo extends XDTO
{
    // Properties

    public int Score;
    public String Snippet;
    public XObjectInfo HitObject;
    public int NumConversationChatResults;

    @XAPIList(XConversationTrackInfo.class)

    public List<XConversationTrackInfo> TrackInfos;
    public String ConversationName;
    public boolean IsStarred;
    public boolean IsLiked;
}
