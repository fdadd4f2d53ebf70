/*
 * Server record returned by createServer, updateServer and getServers, holding the connection
 * fields of the create info plus a save-user-passwords flag and a generic info of server field
 * values.
 */
package welvatec.common.modules.rtc.infos;

import welvatec.common.modules.object.infos.XObjectInfo;
import welvatec.core.info.XInfo;

//TODO: consider using properties rather than fields
public class XRTCServerInfo extends XObjectInfo {
	
	public boolean RTCServerEnabled;
	public String RTCServerURL;
	public boolean RTCServerProxy;
	public boolean RTCServerSelfSignedCertificate;
	public String RTCServerUser;
	public String RTCServerPassword;
	public boolean RTCSaveUserPasswords;
	public XInfo RTCServerFieldValues;
}
