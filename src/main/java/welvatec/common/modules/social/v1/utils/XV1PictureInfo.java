/*
 * Extends the common object fields with original, profile and scaled picture URLs.
 */
package welvatec.common.modules.social.v1.utils;

import java.net.URL;

/**
 * Base class for API pictures
 */
public abstract class XV1PictureInfo
    extends XV1ObjectInfo
{

    public URL originalPictureURL;
    public URL profilePictureURL;
    public URL scaledPictureURL;

}
