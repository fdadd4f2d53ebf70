/*
 * Pairs an app link URL with its access token, both as plain strings.
 */
package welvatec.common.modules.social.v1.infos.applinks;

import welvatec.core.info.XSocialDTO;

public class XV1AppLinkInfo extends XSocialDTO
{
	public String appLinkURL;
	public String accessToken;
}
