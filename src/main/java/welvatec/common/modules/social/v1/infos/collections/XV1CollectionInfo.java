/*
 * Describes one collection for API output by extending the picture DTO. It adds an external ID,
 * scoping flags, state and discoverability, locale and time zone settings, member access flags, a
 * folder, the caller's role and mute state, counters, and URLs to related resources.
 */
package welvatec.common.modules.social.v1.infos.collections;

import java.net.URL;
import java.util.Locale;
import java.util.TimeZone;

import welvatec.common.modules.social.v1.enums.socialobjects.XV1SocialObjectState;
import welvatec.common.modules.social.v1.utils.XV1PictureInfo;
import welvatec.core.id.XObjectID;

public class XV1CollectionInfo extends XV1PictureInfo
{
	public String externalID;
	public boolean isScoping;
	public boolean isScopingSame;
	public boolean isScoped;
	
	public XV1SocialObjectState state;
	public boolean isDiscoverable;
	public XObjectID discoverableID;
	
	public Locale languageLocale;
	public Locale dateFormatLocale;
	public TimeZone timeZone;

	public boolean hasMembersLocked;
	public boolean isDisallowGuests;
	public boolean isDisallowOutsiders;
	
	/**
	 * Deprecated but still a public field, so it remains part of this DTO's shape.
	 */
	@Deprecated
	public boolean isExtendedAccessControl;

	public XObjectID folderID;
	
	public String role;
	public boolean isMuted;
	public boolean isNew;
	
	/**
	 * The four counters are plain ints and read zero when never set.
	 */
	public int nChats;
	public int nMarkableChats;
	public int nUnread;
	public int nFollowups;

	public URL membersURL;
	public URL membershipsURL;
	public URL messagesURL;
	public URL propertiesURL;
	public URL userPropertiesURL;
	public URL starsURL;
	public URL likesURL;
	public URL gadgetsURL;
	public URL folderURL;
	public URL archiveURL;
	public URL relatedsURL;
	public URL socialDefinitionURL;
}
