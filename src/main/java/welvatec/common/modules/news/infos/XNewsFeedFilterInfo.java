/*
 * Shared filter for the chats and documents news feeds. It extends XFilterInfo with a date range;
 * user, conversation and common-member scopes; content length bounds; file and MIME type lists;
 * and star, like and mute constraints.
 */
package welvatec.common.modules.news.infos;

import java.util.Date;
import java.util.List;

import welvatec.common.utils.infos.XFilterInfo;
import welvatec.core.api.annotations.XAPIList;
import welvatec.core.id.XObjectID;

/**
 * XNewsFeedFilterInfo
 *
 *
 */
public class XNewsFeedFilterInfo
	extends XFilterInfo
{

	public Date StartDate;

	public Date EndDate;

	public XObjectID UserID;

	public XObjectID ConversationID;

	public XObjectID LimitToContainedConversations;

	public XObjectID ConversationTypeGadgetID;

	public XObjectID CommonMemberID;

	/**
	 * The Long and Integer fields are boxed, so they can be null, while the boolean flags default
	 * to false.
	 */
	public Long LimitToContentLengthGE;

	public Long LimitToContentLengthLE;

	@XAPIList(String.class)
	public List<String> LimitToContentFileTypes;

	@XAPIList(String.class)
	public List<String> LimitToContentMimeTypes;

    public boolean LimitToStarred;

    public Integer LimitToNStars;

    public boolean LimitToLiked;

    public Integer LimitToNLikes;

    public boolean ExcludeMuted;

    public boolean LimitToMuted;
}
