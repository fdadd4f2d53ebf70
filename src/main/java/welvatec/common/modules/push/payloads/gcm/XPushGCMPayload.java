/*
 * Request body in Google Cloud Messaging form: target registration IDs, collapse key, idle-delay
 * flag, time to live and a data block.
 */
package welvatec.common.modules.push.payloads.gcm;

import java.util.List;

import welvatec.core.api.annotations.XAPIList;
import welvatec.core.info.XSocialDTO;

public class XPushGCMPayload extends XSocialDTO
{
	@XAPIList(String.class)
	public List<String> registration_ids;
	public String collapse_key;
	/**
	 * Boxed Boolean and Integer, so either can be left null.
	 */
	public Boolean delay_while_idle;
	public Integer time_to_live;
	public XPushGCMPayloadData data;
}
