package welvatec.common.modules.hashtag.infos;

import welvatec.common.utils.infos.XFilterInfo;
import welvatec.core.id.XObjectID;

/**
 * Contains the filters that can be used to filter the hash tag messages
 */
public class XHashTagMessagesFilterInfo 
	extends XFilterInfo {

	/**
	 * Optional. The hash tag object id. If not set then hash tag name is
	 * used. Only one should be given
	 */
	public XObjectID HashTagObjectID;

	/**
	 * Optional. The hash tag name with out # prefix. If not set then the
	 * hash tag object id is used. Only one should be given.
	 */
	public String HashTagName;
	
	/**
	 * Only messages posted by the users followed by the given user are sent
	 * back
	 */
	public boolean OnlyMessagesByFollowedUsers;
	
	/**
	 * Only messages belonging to the conversations the user member to are
	 * returned
	 */
	public boolean OnlyMemberedConversations;
	
	/**
	 * only messages belonging to the discoverable conversations are returned
	 */
	public boolean OnlyDiscoverableConversations;
}
