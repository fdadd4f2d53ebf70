package welvatec.common.modules.social.v1.misc.rtcservers;

import welvatec.core.info.XSocialDTO;

/**
 * Required values when creating an rtc server
 */
public class XV1AdminRTCServerCreateInfo
    extends XSocialDTO
{

    /**
     * Unique name of the rtc server (display purposes only)
     */
    public String name;

    /**
     * Flag indicating whether a realm should be communicated with the rtc server
     */
    public boolean rtcServerEnabled;

    /**
     * Absolute URL of the rtc server
     */
    public String rtcServerURL;

    /**
     * Whether to proxy access to the rtc server
     */
    public boolean rtcServerProxy;

    /**
     * Whether the rtc proxy uses a self-signed certificate
     */
    public boolean rtcServerSelfSignedCertificate;

    /**
     * Authentication username
     */
    public String rtcServerUser;

    /**
     * Authentication password
     */
    public String rtcServerPassword;

}
