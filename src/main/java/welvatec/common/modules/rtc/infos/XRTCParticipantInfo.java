package welvatec.common.modules.rtc.infos;

import java.util.Date;

import welvatec.core.info.XDTO;

/**
 * Describes a single participant of a conference.
 * @see XRTCConferenceInfo
 *
 */
public class XRTCParticipantInfo extends XDTO {
	public String DisplayName;
	public String EmailAddress;
	/**
	 * Begin and End bound this participant's time in the conference.
	 */
	public Date Begin;
	public Date End;
}
