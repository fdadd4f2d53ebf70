package welvatec.common.modules.social.v1.misc.rtcservers;

import java.util.List;

import welvatec.common.modules.social.v1.infos.rtcservers.XV1AdminRTCServersFieldPropertyInfo;
import welvatec.core.api.annotations.XAPIList;
import welvatec.core.info.XSocialDTO;

/**
 * Updateable values when updating an rtc server
 */
public class XV1AdminRTCServerUpdateInfo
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

    /**
     * Save user passwords
     */
    public boolean rtcServerSaveUserPasswords;

    /**
     * All field values
     */
    @XAPIList(XV1AdminRTCServersFieldPropertyInfo.class)
    public List<XV1AdminRTCServersFieldPropertyInfo> rtcServerFieldValues;

}
