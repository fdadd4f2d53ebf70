package welvatec.common.modules.rtc.infos;

import welvatec.core.info.XDTO;

/**
 * XRTCRecordingInfo class describes a single recording of a conference.
 * 
 * @see XRTCConferenceInfo
 *
 */
public class XRTCRecordingInfo extends XDTO {
	public String RecordingID;
	public String AccessURL;
	/**
	 * Boxed, so start time, duration and size can each be null when unknown.
	 */
	public Long StartTimeMillis;
	public Integer DurationMillis;
	public Double SizeMB;
}
