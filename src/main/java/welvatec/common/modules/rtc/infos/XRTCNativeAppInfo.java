package welvatec.common.modules.rtc.infos;

//TODO: consider using properties rather than fields
public class XRTCNativeAppInfo {
	/**
	 * Describes how a native app on one platform can be launched for a conference.
	 */
	public String PlatformKey;
	public String ApplicationScheme;
	public String ApplicationLocator;
}
