/*
 * Lists device kinds and fixes two flags for each one, push and times-out, which isPush and
 * isTimesOut read back; three of the constants are marked deprecated.
 */
package welvatec.common.modules.device.enums;

public enum XDeviceType
{
	/**
	 * Only APNS and GCM set both flags, EMAIL sets neither, and SMS and TXT push without timing
	 * out.
	 */
	@Deprecated EMAIL(false, false),
	APNS(true, true),
	GCM(true, true),
	@Deprecated SMS(true, false),
	@Deprecated TXT(true, false);

	private final boolean fPush;
	private final boolean fTimesOut;

	private XDeviceType(boolean _push, boolean _timesOut)
	{
		fPush = _push;
		fTimesOut = _timesOut;
	}

	public boolean isPush()
	{
		return fPush;
	}

	public boolean isTimesOut()
	{
		return fTimesOut;
	}
}
