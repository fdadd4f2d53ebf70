/*
 * The aps block: alert text, a boxed badge count that may be null, a category and a sound.
 */
package welvatec.common.modules.push.payloads.apns;

import welvatec.core.info.XSocialDTO;

public class XPushAPNSPayloadAps extends XSocialDTO 
{
	public String alert;
	public Integer badge;
	public String category;
	public String sound;
}
