/*
 * One field name with its value, typed Object so any value type fits.
 */
package welvatec.common.modules.social.v1.infos.rtcservers;

import welvatec.core.info.XSocialDTO;

public class XV1AdminRTCServersFieldPropertyInfo extends XSocialDTO
{
    public String name;
    public Object value;
}
