package welvatec.common.modules.social.v1.enums.collections;

/** 
	Collection States

		OPEN_ACTIVE = Regular conversation; can add new documents and posts, make
		changes
		
		CLOSED_RESOLVED = Cannot add new content or members, but can still read
		conversation
		
		CLOSED_DROPPED = Cannot add new content or members, but can still read
		conversation
		
		CLOSED_DISABLED = Cannot add new content or members, cannot read
		conversation. This state is not exposed in users' UI. A CLOSED_DISABLED
		conversation also suppresses notification messages to members.
		 
		CLOSED_CHAINED = Represents a conversations that has been replaced by
		another (new conversation automatically copies content into it). Cannot add new
		content or members, but can still read conversation.
		
	Collection state enum
 */
public enum XV1CollectionState {
    /**
     * Only OPEN_ACTIVE allows new content; all four CLOSED states block new content and members,
     * and only CLOSED_DISABLED also blocks reading.
     */
    OPEN_ACTIVE,
    CLOSED_RESOLVED,
    CLOSED_DROPPED,
    /**
     * Kept out of users' UI, and it suppresses notification messages to members.
     */
    CLOSED_DISABLED,
    CLOSED_CHAINED,
}
