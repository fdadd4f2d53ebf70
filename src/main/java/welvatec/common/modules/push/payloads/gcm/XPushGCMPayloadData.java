/*
 * Data block of a GCM message, holding a single string payload.
 */
package welvatec.common.modules.push.payloads.gcm;

import welvatec.core.info.XSocialDTO;

public class XPushGCMPayloadData extends XSocialDTO
{
	public String payload;
}
