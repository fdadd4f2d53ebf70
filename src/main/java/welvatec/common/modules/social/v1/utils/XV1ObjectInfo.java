/*
 * Common fields inherited by API objects: identity, who changed it and when, optional location,
 * and links to related resources.
 */
package welvatec.common.modules.social.v1.utils;

import java.net.URL;
import java.util.Date;

import welvatec.core.id.XObjectID;
import welvatec.core.info.XSocialDTO;

/**
 * Base class for API objects
 */
public abstract class XV1ObjectInfo
    extends XSocialDTO
{

    public XObjectID id;

    public String name;
    public String displayName;

    public String objectType;

    /**
     * Each audit group holds the user's ID, names and URL, plus the action's date.
     */
    public XObjectID createdByID;
    public String createdByUserName, createdByUserDisplayName;
    public URL createdByURL;
    public Date createdDate;

    public XObjectID modifiedByID;
    public String modifiedByUserName, modifiedByUserDisplayName;
    public URL modifiedByURL;
    public Date modifiedDate;

    /**
     * A primitive, so it reads false unless set.
     */
    public boolean isRemoved;
    public XObjectID removedByID;
    public String removedByUserName, removedByUserDisplayName;
    public URL removedByURL;
    public Date removedDate;

    /**
     * Boxed, so a missing coordinate stays null rather than zero.
     */
    public Double latitude, longitude, altitude;

    public URL url;
    public URL conversationURL;
    public URL collectionURL;
    public URL socialObjectURL;

}
