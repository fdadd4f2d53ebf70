/*
 * Chats feed filter that adds a nullable comment count and a flag to exclude containing messages.
 */
package welvatec.common.modules.news.infos;

public class XNewsFeedChatsFilterInfo
	extends XNewsFeedFilterInfo
{

	public Integer NumComments;

	public boolean ExcludeContainingMessages;
}
