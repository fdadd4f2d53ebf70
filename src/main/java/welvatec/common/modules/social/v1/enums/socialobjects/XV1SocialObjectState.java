package welvatec.common.modules.social.v1.enums.socialobjects;

/** 
	Social Object States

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
		
	State enum
 */
public enum XV1SocialObjectState {
    /**
     * Same five states as the collection and conversation state enums.
     */
    OPEN_ACTIVE,
    CLOSED_RESOLVED,
    CLOSED_DROPPED,
    CLOSED_DISABLED,
    CLOSED_CHAINED,
}
