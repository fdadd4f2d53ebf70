/*
 * Holds one server's admin settings as public fields: enable, proxy and certificate flags, a URL
 * and user name kept as plain strings, and a list of extra name and value field settings.
 */
package welvatec.common.modules.social.v1.infos.rtcservers;

import java.util.List;

import welvatec.common.modules.social.v1.utils.XV1ObjectInfo;
import welvatec.core.api.annotations.XAPIList;

public class XV1AdminRTCServerInfo extends XV1ObjectInfo
{
    public boolean isServerEnabled;
    public String rtcServerURL;
    public boolean isServerProxy;
    public boolean isServerSelfSignedCertificate;
    public String rtcServerUser;
    public boolean isServerSaveUserPasswords;
    @XAPIList(XV1AdminRTCServersFieldPropertyInfo.class)
    public List<XV1AdminRTCServersFieldPropertyInfo> rtcServerFieldValues;
}
