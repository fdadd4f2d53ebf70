/*
 * Push payload made of an aps block plus six string fields: type, hive, user, conv, chat and conf.
 */
package welvatec.common.modules.push.payloads.apns;

import welvatec.core.info.XSocialDTO;

public class XPushAPNSPayload extends XSocialDTO 
{
	public XPushAPNSPayloadAps aps;
	
	public String type;
	public String hive;
	public String user;
	public String conv;
	public String chat;
	public String conf;
}
