/*
 * Describes one configurable server field: its name, label and description, and flags for whether
 * it is a password and whether a site or a user may set it.
 */
package welvatec.common.modules.social.v1.infos.rtcservers;

import welvatec.core.info.XSocialDTO;

public class XV1AdminRTCServersFieldInfo extends XSocialDTO
{
    public String fieldName;
    public boolean isPassword;
    public boolean isSiteSettable;
    public boolean isUserSettable;
    public String fieldLabel;
    public String fieldDescription;
}
