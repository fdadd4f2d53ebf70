/*
 * Holds string keys for updating an RTC server through the object updater base. Each string equals
 * the name of a public field in XRTCServerInfo or XRTCServerCreateInfo.
 */
package welvatec.common.modules.rtc.updaters;

import welvatec.common.modules.object.updaters.XObjectUpdater;

//TODO: consider using properties rather than fields
public class XRTCServerUpdater extends XObjectUpdater {
	/**
	 * RTCServerName appears only in the create info, not in the server info.
	 */
	public static final String RTC_SERVER_NAME = "RTCServerName";
	public static final String RTC_SERVER_ENABLED = "RTCServerEnabled";
	public static final String RTC_SERVER_URL = "RTCServerURL";
	public static final String RTC_SERVER_PROXY = "RTCServerProxy";
	public static final String RTC_SERVER_SELF_SIGNED_CERTIFICATE = "RTCServerSelfSignedCertificate";
	public static final String RTC_SERVER_USER = "RTCServerUser";
	public static final String RTC_SERVER_PASSWORD = "RTCServerPassword";
	/**
	 * This key follows the XRTCServerInfo field name RTCSaveUserPasswords, not the constant's
	 * name.
	 */
	public static final String RTC_SERVER_SAVE_USER_PASSWORDS = "RTCSaveUserPasswords";
	public static final String RTC_SERVER_FIELD_VALUES = "RTCServerFieldValues";
}
