/*
 * A configuration property held as a name and a string value.
 */
package welvatec.common.modules.social.v1.infos.configuration;

import welvatec.core.info.XSocialDTO;

public class XV1ConfigurationPropertyInfo extends XSocialDTO
{
	public String name;
	public String value;
}
