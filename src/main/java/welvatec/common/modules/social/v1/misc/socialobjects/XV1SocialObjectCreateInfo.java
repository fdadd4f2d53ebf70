package welvatec.common.modules.social.v1.misc.socialobjects;

import welvatec.core.id.XObjectID;
import welvatec.core.info.XSocialDTO;

/**
 * Required values when creating a social object
 */
public class XV1SocialObjectCreateInfo
    extends XSocialDTO
{

    /**
     * Identifier of social definition to inherit from (when using a prototype): either ID or definition name can be used
     */
    public String socialDefinition;

    /**
     * Name (or prototype type for "auto-type")
     */
    public String name;

    /**
     * Optional external ID to attach to the social object for integration purpose
     */
    public String externalID;

    /**
     * Set to false to allow guests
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
     * Set to true to lock members from the space
     */
    public boolean hasMembersLocked;

    /**
     * Set to true to lock the owner's name
     */
    public boolean isOwnerLocked;

    /**
     * Set to true to hide the owner
     */
    public boolean isOwnerHidden;

    /**
     * Set to false to allow the owner to be a member of the space
     */
    public boolean isOwnerNotMember;

    /**
     * Set to true to restrict membership and access to the rule of the owner
     */
    public boolean isScoping;

}
