package welvatec.common.modules.social.v1.utils;

import java.net.URL;

import welvatec.core.info.XSocialDTO;

/**
 * General information about the current API
 */
public class XV1ApiInfo
    extends XSocialDTO
{

    /**
     * V1 API information
     */
    public URL v1;

}
