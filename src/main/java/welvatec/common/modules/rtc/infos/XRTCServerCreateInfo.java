/*
 * Input to createServer with the name, enabled flag, URL, proxy and self-signed certificate flags,
 * and credentials for a new RTC server.
 */
package welvatec.common.modules.rtc.infos;

import welvatec.core.info.XDTO;

//TODO: consider using properties rather than fields
public class XRTCServerCreateInfo extends XDTO {
	
	public String RTCServerName;
	public boolean RTCServerEnabled;
	public String RTCServerURL;
	public boolean RTCServerProxy;
	public boolean RTCServerSelfSignedCertificate;
	public String RTCServerUser;
	public String RTCServerPassword;
}
