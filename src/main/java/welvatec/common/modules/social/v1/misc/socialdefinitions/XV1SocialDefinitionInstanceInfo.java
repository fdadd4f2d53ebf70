package welvatec.common.modules.social.v1.misc.socialdefinitions;

import welvatec.core.id.XObjectID;
import welvatec.core.info.XSocialDTO;

/**
 * General properties for instances of a social definition
 */
public class XV1SocialDefinitionInstanceInfo
    extends XSocialDTO
{

    /**
     * Name
     */
    public String name;

    /**
     * Optional external ID to attach to the socialDefinition for integration purpose
     */
    public String externalID;

    /**
     * Set to false to allow guests (only applies to ownership structure)
     */
    public boolean isDisallowGuests;

    /**
     * Set to true if this space is discoverable by users
     */
    public boolean isDiscoverable;

    /**
     * ID of the object (typically collection) hosting the discovery stream (only applies when isDiscoverable = true)
     */
    @Deprecated
    public XObjectID discoverableID;

    /**
     * DEPRECATED Set to true to disallow discoverable follow spaces
     */
    @Deprecated
    public boolean isExtendedAccessControl;

    /**
     * Set to true to lock members from the space (only applies to ownership structure)
     */
    public boolean hasMembersLocked;

    /**
     * Set to true to lock the owner's name (only applies to ownership structure)
     */
    public boolean isOwnerLocked;

    /**
     * Set to true to hide the owner (only applies to ownership structure)
     */
    public boolean isOwnerHidden;

    /**
     * Set to false to allow the owner to be a member of the space (only applies to ownership structure)
     */
    public boolean isOwnerNotMember;

    /**
     * Set to true to restrict membership and access to the rule of the owner (only applies to ownership structure)
     */
    public boolean isScoping;

}
